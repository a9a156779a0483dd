/*
 * Sends the user to the running app's own store listing and first records that this happened,
 * which stops the update prompt from appearing again.
 */
package com.obranor.pasturemap.map

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import org.jetbrains.anko.AnkoContext

/**
 * Opens the app's store page, falling back to the web page when no store app is installed.
 */
class OpenAppStoreAction(
    private val view: View,
    private val ui: AnkoContext<VCActivity>
) :
        () -> Unit {
    override fun invoke() {
        // The flag is written before any launch is attempted. UpdateAppPrompt only checks whether
        // this key exists, so its dialog is skipped from now on.
        PreferenceManager.getDefaultSharedPreferences(view.context).edit()
                .putBoolean("asked_to_update_the_app", true).apply()
        // The running app's package name identifies its page in both the market URI and the web
        // URL.
        val appId = view.context.packageName
        try {
            ui.owner.startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appId")
                    )
            )
        } catch (anfe: ActivityNotFoundException) {
            // This is reached only when no activity handles the market URI. The same id is then
            // opened as a web URL.
            ui.owner.startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appId")
                    )
            )
        }
    }
}

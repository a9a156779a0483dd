/*
 * Shows an update confirmation dialog when a latest version is reported and the user has not yet
 * been sent to the store from it. Confirming opens the store; cancelling does nothing.
 */
package com.obranor.pasturemap.map

import android.preference.PreferenceManager
import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.dialogs.confirmationDialog
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.LatestAndroidVersion
import org.jetbrains.anko.AnkoContext

class UpdateAppPrompt(
    private val view: View,
    private val ui: AnkoContext<VCActivity>
) : (LatestAndroidVersion?) -> Unit {
    override fun invoke(latestVersion: LatestAndroidVersion?) {
        // A null version shows nothing.
        if (latestVersion != null) {
            // Only the key's presence matters, not its value. OpenAppStoreAction writes it, so
            // choosing update stops later prompts, while cancelling writes nothing and the dialog
            // can appear again on the next report.
            if (!PreferenceManager.getDefaultSharedPreferences(view.context).contains("asked_to_update_the_app")) {
                confirmationDialog(
                        ui.owner,
                        R.string.title_update_application,
                        R.string.message_update_application,
                        R.string.update,
                        R.string.cancel,
                        false,
                        OpenAppStoreAction(view, ui),
                        DismissUpdatePrompt
                )
            }
        }
    }
}

/*
 * Callback that opens the system location source settings screen, launched from the activity
 * owning the Anko context.
 */
package com.obranor.pasturemap.map

import android.content.Intent
import android.provider.Settings
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import org.jetbrains.anko.AnkoContext

internal class OpenLocationSettingsAction (private val ui: AnkoContext<VCActivity>) : () -> Unit {
    override fun invoke() {
        ui.owner.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}

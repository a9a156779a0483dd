/*
 * Logs out through settingsVC's main object and passes it the activity that owns the Anko context.
 */
package com.obranor.pasturemap

import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity

import org.jetbrains.anko.AnkoContext

internal class LogoutAction(
        private val settingsVC: SettingsVC,
        private val ui: AnkoContext<VCActivity>
) : () -> Unit {
    override fun invoke() {
        settingsVC.main.logout(ui.owner)
    }
}

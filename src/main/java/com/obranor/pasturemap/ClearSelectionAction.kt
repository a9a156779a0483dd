/*
 * Clears the selection by setting settingsVC's selectedObs to null when invoked.
 */
package com.obranor.pasturemap

internal class ClearSelectionAction(
        private val settingsVC: SettingsVC
) : () -> Unit {
    override fun invoke() {
        settingsVC.selectedObs.value = null
    }
}

package com.obranor.pasturemap

/**
 * The ranch picker's OK button. Tapping a row has already made that ranch the selected one
 * (TabsVC follows SyncHelper.ranchObs), so OK only closes the picker, which the dialog does.
 */
class RanchSelectOkAction(private val vc: SettingsVC) : () -> Unit {
    override fun invoke() {}
}

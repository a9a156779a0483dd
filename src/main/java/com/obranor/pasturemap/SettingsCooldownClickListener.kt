/*
 * Handles a tap on a logout control by logging the user out through vc.main. If SyncHelper reports
 * unsynced records, it asks for confirmation first. Taps that arrive within cooldown milliseconds
 * of the last handled one are dropped.
 */
package com.obranor.pasturemap

import android.app.Activity
import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.dialogs.confirmationDialog
import com.obranor.pasturemap.util.SyncHelper
import org.jetbrains.anko.AnkoContext

class SettingsCooldownClickListener(
    private val cooldown: Long,
    private val ui: AnkoContext<*>,
    private val vc: SettingsVC
): View.OnClickListener {
    /**
     * Time in milliseconds of the last handled click. Starting at 0 lets the first click through.
     */
    var lastTime: Long = 0

    override fun onClick(view: View?)  {
        val time = System.currentTimeMillis()

        // Clicks arriving within the cooldown after the last handled one are ignored
        if (time - lastTime > cooldown) {
            if (SyncHelper.hasUnsyncedRecords) {
                confirmationDialog(
                    ui.owner as Activity,
                    R.string.title_confirm_log_out,
                    R.string.confirm_log_out,
                    R.string.stay_logged_in,
                    R.string.log_out_anyway,
                    false,
                    {},
                    { vc.main.logout(ui.owner as Activity) }
                )
            }
            else {
                vc.main.logout(ui.owner as Activity)
            }

            // Set when the click is handled, even while the dialog is still open, so repeated taps
            // cannot stack a second dialog.
            lastTime = time
        }
    }
}

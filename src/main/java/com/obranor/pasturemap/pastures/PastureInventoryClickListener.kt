/*
 * On a tap outside the cooldown, opens the add-inventory dialog for the current pasture and gives
 * it an UnsupportedOperationHandler that reports unsupported operations with a snackbar.
 */
package com.obranor.pasturemap.pastures

import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.dialog.addPastureInventoryDialog
import org.jetbrains.anko.AnkoContext

class PastureInventoryClickListener(
    private val cooldown: Long,
    private val vc: PastureVC,
    private val ui: AnkoContext<VCActivity>
) : View.OnClickListener {
    var lastTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime > cooldown) {
            // With no current pasture nothing opens, yet the timer still resets below.
            vc.pastureObs.value?.let {
                ui.owner.addPastureInventoryDialog(
                    vc.ranch,
                    it,
                    UnsupportedOperationHandler(ui)
                )
            }
            lastTime = currentTime
        }
    }
}

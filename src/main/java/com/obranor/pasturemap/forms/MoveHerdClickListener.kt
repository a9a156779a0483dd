/*
 * Opens the move dialog for the form's herds when the button is clicked, or shows a snackbar if
 * any herd has no live animals, and ignores clicks that come within the cooldown of the last
 * accepted one.
 */
package com.obranor.pasturemap.forms

import android.view.View
import android.widget.Button
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import com.obranor.pasturemap.dialog.moveDialog
import org.jetbrains.anko.AnkoContext

class MoveHerdClickListener (
        private val cooldown: Long,
        private val vc: GrazingCardFormVC,
        private val ui: AnkoContext<*>,
        private val button: Button
) : View.OnClickListener {

    var lastTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // The cooldown is in milliseconds. With 1000, a click 500 ms after an accepted click is
        // dropped, and lastTime starts at 0, so the first click normally passes.
        if (now - lastTime > cooldown) {
            var canMove = true

            // With no herds, canMove stays true and the dialog opens.
            for (herd in vc.herds) {
                if(herd.liveAnimals.isEmpty()) {
                    canMove = false
                    break
                }
            }

            if (canMove) {
                (ui.owner as VCActivity).moveDialog(vc.ranch, vc.herds, "GrazingCardFormVC", vc.onComplete)
            } else {
                button.snackbar(R.string.error_can_not_move_herd_without_animals)
            }

            lastTime = now
        }
    }
}

/*
 * Handles the move button on a herd screen. A click within cooldown milliseconds of the last
 * accepted one is dropped. Otherwise, if the herd has live animals, the move dialog opens for that
 * single herd; if not, a snackbar on the button explains why it can't move.
 */
package com.obranor.pasturemap.herds

import android.view.View
import android.widget.Button
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import com.obranor.pasturemap.dialog.moveDialog

class CompleteMoveClickListener(
        private val cooldown: Long,
        private val vc: HerdVC,
        private val activity: VCActivity?,
        private val button: Button
) : View.OnClickListener {

    var lastTime: Long = 0

    /* Opens the move dialog for the herd.
     * Shows snackbar if user attempts to move herd without animals. */
    override fun onClick(view: View) {
        val current = System.currentTimeMillis()

        if (current - lastTime > cooldown) {
            if (vc.herd.liveAnimals.isNotEmpty()) {
                activity?.moveDialog(vc.ranch, listOf(vc.herd), "HerdVC")
            } else {
                button.snackbar(R.string.error_can_not_move_herd_without_animals)
            }
            // The timestamp is set after either branch, so a refused move also starts the
            // cooldown.
            lastTime = current
        }
    }
}

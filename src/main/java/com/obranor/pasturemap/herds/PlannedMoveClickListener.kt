/*
 * Opens the plan-move dialog for a herd when the button is clicked, ignoring clicks that come
 * within the cooldown. Each click that passes reads the ranch config and the herd's live animals
 * from herdVc afresh. If the herd has no live animals, a snackbar is shown on the button instead.
 */
package com.obranor.pasturemap.herds

import android.view.View
import android.widget.Button
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.anko.snackbar
import com.obranor.pasturemap.R
import com.obranor.pasturemap.dialog.planMoveDialog

class PlannedMoveClickListener(
    private val cooldown: Long,
    private val herdVc: HerdVC,
    private val parentActivity: VCActivity?,
    private val button: Button
) : View.OnClickListener {
    var lastTime = 0L

    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()
        // The comparison is strict: with cooldown 500 and lastTime 1000, a click at 1500 is
        // ignored and one at 1501 goes through.
        if (current - lastTime > cooldown) {
            if (herdVc.ranch.config.allowAddPlannedMove) {
                if (herdVc.herd.liveAnimals.isNotEmpty()) {
                    parentActivity?.let { pa ->
                        pa.planMoveDialog(herdVc.ranch, herdVc.herd, "HerdVC")
                    }
                } else {
                    button.snackbar(R.string.error_can_not_move_herd_without_animals)
                }
            }
            // This is reached whenever the gate passes, even when config blocks the move or the
            // snackbar shows, so those clicks also restart the cooldown.
            lastTime = current
        }
    }
}

/*
 * Click handler for planning a herd move. It drops clicks that arrive within cooldown milliseconds
 * of the last accepted one. Otherwise it opens the plan-move dialog if the ranch config allows it
 * and the herd has live animals, or shows a snackbar if the herd has none.
 */
package com.obranor.pasturemap.herds

import android.view.View
import android.widget.Button
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import com.obranor.pasturemap.dialog.planMoveDialog

class PlanMoveClickListener(val cooldown: Long, val vc: HerdVC, val activity: VCActivity?, val button: Button) : View.OnClickListener {
    /**
     * Starts at 0, so the first click passes whenever cooldown is less than the current epoch
     * millis.
     */
    var lastTime = 0L
    override fun onClick(v: View?) {
        val time = System.currentTimeMillis()
        if (time - lastTime > cooldown) {
            if (vc.ranch.config.allowAddPlannedMove) {
                if (vc.herd.liveAnimals.isNotEmpty()) {
                    activity?.planMoveDialog(vc.ranch, vc.herd, "HerdVC")
                } else {
                    button.snackbar(R.string.error_can_not_move_herd_without_animals)
                }
            }
            // Also set when the config forbids planning, so every accepted click restarts the
            // window; with cooldown 500, clicks at 1000 and 1400 give 400 > 500, which is false,
            // so the second is dropped.
            lastTime = time
        }
    }
}

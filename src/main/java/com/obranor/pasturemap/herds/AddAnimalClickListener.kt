package com.obranor.pasturemap.herds

import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.dialog.addAnimalDialog

class AddAnimalClickListener(
        private val cooldown: Long,
        private val vc: HerdVC,
        private val activity: VCActivity?
) : View.OnClickListener {

    var lastTime: Long = 0

    /* Opens the add animal dialog if the current herd is active and has no live animals,
     * otherwise pushes the list of the herd's animals. */
    override fun onClick(view: View) {
        val current = System.currentTimeMillis()

        // Taps within cooldown ms of the last accepted tap are ignored, so one tap cannot push two
        // lists.
        if (current - lastTime > cooldown) {
            // An empty herd that is not active gets the animal list, not the add dialog.
            if (vc.herd.liveAnimals.isEmpty() && vc.herd.isActiveLogical()) {
                activity?.addAnimalDialog(vc.ranch, vc.herd)
            } else {
                vc.stack.push(AnimalListVC(vc.stack, vc.ranch, vc.herd, vc.herdObs))
            }
            lastTime = current
        }
    }
}

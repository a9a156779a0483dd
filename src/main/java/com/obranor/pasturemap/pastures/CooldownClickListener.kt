/*
 * Opens a full-screen dialog for editing a grazing record when its row is tapped, and ignores
 * repeated taps. The record's herds decide the form placed on a fresh stack. With herds, it is the
 * move-out form; with none, it is the pasture-inventory form. Each form gets a reload callback
 * built on that same stack and pasture screen.
 */
package com.obranor.pasturemap.pastures

import android.view.View
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.forms.MoveOutFormVC
import com.obranor.pasturemap.forms.PastureInventoryFormVC
import com.obranor.pasturemap.models.GrazingRecord
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog

class CooldownClickListener(private val cooldown: Long, private val itemObs: ListRecyclerViewAdapter.ItemObservable<GrazingRecord>, private val activity: VCActivity?, private val internalNote: InternalNote, private val vc: PastureVC) : View.OnClickListener {
    /**
     * Time in milliseconds of the last handled click. Zero lets the first click through, because
     * the current time minus zero exceeds any normal cooldown.
     */
    var lastTime = 0L
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Ignore clicks arriving within the cooldown of the last handled one
        if (now - lastTime > cooldown) {
            val grazingRecord = itemObs.value
            val newStack = VCStack()
            val event = grazingRecord.event
            if (grazingRecord.herds.isNotEmpty()) {
                internalNote.event = "Edit move out of herd"
                newStack.reset(MoveOutFormVC(grazingRecord.herds, vc.ranch, grazingRecord.pasture, event, internalNote, MoveOutStackReload(newStack, vc, activity)))
            } else {
                internalNote.event = "Edit pasture inventory"
                newStack.reset(PastureInventoryFormVC(vc.ranch, grazingRecord.pasture, event, internalNote, InventoryStackReload(newStack, vc, activity)))
            }
            activity?.fullscreenViewControllerDialog(newStack, setup = FullscreenWidth)
            // Updated only after a dialog opens, so ignored taps don't restart the wait. With a
            // 1000 ms cooldown and a handled tap at t, a tap at t+600 is ignored and one at t+1100
            // is handled.
            lastTime = now
        }
    }

}

/*
 * Handles taps on a grazing-record row by opening a full-screen dialog that holds an edit form for
 * that record. Rows that have herds get a move-in form, and rows without herds get a pasture
 * inventory form. Both forms share one completion path: it calls the stack's empty listener,
 * reloads the pasture screen, and shows an error snackbar when the completion flag is true. Taps
 * that come too soon after the last accepted one are ignored.
 */
package com.obranor.pasturemap.pastures

import android.view.View
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import com.obranor.pasturemap.forms.MoveInFormVC
import com.obranor.pasturemap.forms.PastureInventoryFormVC
import com.obranor.pasturemap.models.GrazingRecord
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import org.jetbrains.anko.matchParent

class GrazingRowClickListener(
    private val cooldown: Long,
    private val itemObservable: ListRecyclerViewAdapter.ItemObservable<*>,
    private val activity: VCActivity?,
    private val internalNote: InternalNote,
    private val pastureVC: PastureVC
) : View.OnClickListener {

    /**
     * Wall-clock time of the last tap that got past the cooldown check.
     */
    var lastTime: Long = 0

    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        // With a cooldown of 500, a tap 400 ms after the last accepted one is dropped, and so is a
        // tap exactly 500 ms later, because the comparison is strict.
        if (nowTime - lastTime > cooldown) {
            // The row item must be a GrazingRecord, otherwise this cast throws.
            val item = itemObservable.value as GrazingRecord
            val vc = VCStack()
            val rowEvent = item.event
            if (item.herds.isNotEmpty()) {
                // The shared note is labelled before it is handed to the form.
                internalNote.event = "Edit move in of herd"
                vc.reset(MoveInFormVC(
                    herds = item.herds,
                    movingHerdFromParent = false,
                    ranch = pastureVC.ranch,
                    pasture = item.pasture,
                    event = rowEvent,
                    internalNote = internalNote,
                    onMove = { },
                    onComplete = {
                        vc.onEmptyListener()
                        pastureVC.reloadViews()
                        if (it) {
                            if (activity != null) {
                                activity.snackbar(R.string.error_unsupported_operation)
                            }
                        }
                    }
                ))
            } else {
                internalNote.event = "Edit pasture inventory"
                vc.reset(PastureInventoryFormVC(
                    ranch = pastureVC.ranch,
                    pasture = item.pasture,
                    event = rowEvent,
                    internalNote = internalNote,
                    onComplete = {
                        vc.onEmptyListener()
                        pastureVC.reloadViews()
                        if (it) {
                            if (activity != null) {
                                activity.snackbar(R.string.error_unsupported_operation)
                            }
                        }
                    }
                ))
            }
            // When activity is null no dialog is shown, but lastTime is still updated below.
            activity?.fullscreenViewControllerDialog(vc) { width = matchParent }
            lastTime = nowTime
        }
    }
}

/*
 * Deletes an event after the user confirms it. The event is found by its position in
 * vc.filteredEvents. After the delete it rebuilds the date-sorted list of dated, herd-less records
 * from the animal's records and swaps it into vc.filteredEvents, which the adapter shows. It then
 * confirms the delete with a snackbar.
 */
package com.obranor.pasturemap.herds

import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.lifecycle.LifecycleListener
import com.lightningkite.kotlin.observable.list.ObservableListFiltered
import com.lightningkite.kotlin.observable.list.ObservableListSorted
import com.obranor.pasturemap.R
import com.obranor.pasturemap.ui.confirmDelete
import com.obranor.pasturemap.util.toObservableList
import org.jetbrains.anko.AnkoContext

internal class EventDeleteRequest(
    private val ui: AnkoContext<VCActivity>,
    private val view: RecyclerView,
    private val vc: AnimalVC
) : (Int) -> Unit {
    override fun invoke(i: Int) {
        ui.owner.confirmDelete({
            // This first callback only redraws the rows and changes no data.
            view.adapter?.notifyDataSetChanged()
        }, {
            // The index is read before the list is replaced, so it still points at the row the
            // user picked.
            vc.filteredEvents[i].delete(vc.ranch, vc.herd, vc.animal)
            val sorted = vc.filteredEvents
            val filtered = ObservableListFiltered(vc.animal.records.toObservableList())
            filtered.filter = UnassignedRecordFilter
            // The new filtered list follows its source only while the VC lifecycle is started: it
            // is set up on start and disposed on stop.
            vc.fullLifecycle.connect(object : LifecycleListener {
                override fun onStart() {
                    filtered.setup()
                }

                override fun onStop() {
                    filtered.dispose()
                }
            })
            // The snackbar comes after the list swap, so the message appears once the rows are
            // updated.
            sorted.replace(ObservableListSorted(filtered, RecordDateOrder))
            view.snackbar(R.string.event_deleted)
        })
    }
}

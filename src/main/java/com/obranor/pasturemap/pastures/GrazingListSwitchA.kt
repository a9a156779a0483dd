/*
 * Switches the transition adapter between the empty-message adapter and the list adapter, based on
 * whether a grazing record list is empty.
 */
package com.obranor.pasturemap.pastures

import com.lightningkite.kotlin.anko.adapter.SingleRecyclerViewAdapter
import com.lightningkite.kotlin.anko.adapter.TransitionRecyclerViewAdapter
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.observable.list.ObservableList
import com.obranor.pasturemap.models.GrazingRecord

class GrazingListSwitchA(
    private val transitionAdapter: TransitionRecyclerViewAdapter,
    private val emptyAdapter: SingleRecyclerViewAdapter,
    private val listAdapter: ListRecyclerViewAdapter<*>
) : (ObservableList<GrazingRecord>) -> Unit {
    /**
     * Only emptiness is read, so calling this again after the list changes brings the shown
     * adapter back in step.
     */
    override fun invoke(it: ObservableList<GrazingRecord>) {
        if (it.isEmpty()) transitionAdapter.animate(emptyAdapter)
        else transitionAdapter.animate(listAdapter)
    }
}

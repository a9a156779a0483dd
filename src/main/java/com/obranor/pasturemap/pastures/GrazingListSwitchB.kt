/*
 * Does the same switch as GrazingListSwitchA: it animates to the empty-message adapter for an
 * empty grazing record list and to the list adapter otherwise.
 */
package com.obranor.pasturemap.pastures

import com.lightningkite.kotlin.anko.adapter.SingleRecyclerViewAdapter
import com.lightningkite.kotlin.anko.adapter.TransitionRecyclerViewAdapter
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.observable.list.ObservableList
import com.obranor.pasturemap.models.GrazingRecord

class GrazingListSwitchB(
    private val transitionAdapter: TransitionRecyclerViewAdapter,
    private val emptyAdapter: SingleRecyclerViewAdapter,
    private val listAdapter: ListRecyclerViewAdapter<*>
) : (ObservableList<GrazingRecord>) -> Unit {
    /**
     * An empty list gives the placeholder and one or more records give the list, so repeated calls
     * choose again from the current contents.
     */
    override fun invoke(it: ObservableList<GrazingRecord>) {
        if (it.isEmpty()) transitionAdapter.animate(emptyAdapter)
        else transitionAdapter.animate(listAdapter)
    }
}

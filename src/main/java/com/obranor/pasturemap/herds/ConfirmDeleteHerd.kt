/*
 * Turns a row position in the multi-section herd list into a confirmed delete. The position is
 * resolved to a herd through the adapter's child info, and afterwards the list controller's
 * selection and recycler view are updated.
 */
package com.obranor.pasturemap.herds

import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.adapter.MultiRecyclerViewAdapter
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.ui.confirmDelete

// asks for confirmation, then deletes the herd at the given position, clears the selection and shows a snackbar
internal class ConfirmDeleteHerd(
        private val activity: VCActivity?,
        private val adapter: MultiRecyclerViewAdapter,
        private val listVc: HerdListVC
) : (Int) -> Unit {
    override fun invoke(pos: Int) {
        activity?.confirmDelete({
            adapter.notifyDataSetChanged()
        }) {
            // The flat position resolves to its child adapter and the index inside it. A child
            // that is not a list adapter returns early, and nothing is deleted.
            val childInfo = adapter.getChildInfo(pos)
            val listAdapter = childInfo.first as? ListRecyclerViewAdapter<*> ?: return@confirmDelete
            (listAdapter.list[childInfo.second] as Herd).delete()
            listVc.selectedHerdObs.value = null
            listVc.recyclerView!!.snackbar(R.string.herd_deleted)
        }
    }
}

/*
 * Decides whether a row may be edited. The ranch must be editable, the row must come from a list
 * child adapter, and its herd must not be terminal.
 */
package com.obranor.pasturemap.herds

import com.lightningkite.kotlin.anko.adapter.MultiRecyclerViewAdapter
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.obranor.pasturemap.models.Herd

internal class EditableHerdChildPredicate(
        private val adapter: MultiRecyclerViewAdapter,
        private val listVc: HerdListVC
) : (Int) -> Boolean {
    override fun invoke(pos: Int): Boolean {
        val childInfo = adapter.getChildInfo(pos)
        // Positions in children that are not list adapters return false before any herd is read.
        val listAdapter = childInfo.first as? ListRecyclerViewAdapter<*> ?: return false
        return listVc.ranch.isEditable &&
                adapter.getChildInfo(pos).first is ListRecyclerViewAdapter<*> &&
                !(listAdapter.list[childInfo.second] as Herd).isTerminalHerd
    }
}

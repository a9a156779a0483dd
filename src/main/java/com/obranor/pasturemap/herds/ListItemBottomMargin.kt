/*
 * Gives each planned-card list item an 8dp bottom margin, converting dp to pixels through the
 * adapter's context so the gap follows screen density.
 */
package com.obranor.pasturemap.herds

import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.obranor.pasturemap.models.PlannedCardItem
import org.jetbrains.anko.dip

class ListItemBottomMargin(
    private val listAdapter: ListRecyclerViewAdapter.SRVAContext<PlannedCardItem>
) : (RecyclerView.LayoutParams) -> Unit {
    override fun invoke(it: RecyclerView.LayoutParams) {
        it.bottomMargin = listAdapter.ctx.dip(8)
    }
}

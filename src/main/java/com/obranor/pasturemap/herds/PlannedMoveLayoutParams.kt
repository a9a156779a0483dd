/*
 * Sets recycler item margins in dp, converted to pixels for the context: a negative top margin of
 * 32, which pulls the item upward, and a bottom margin of 16.
 */
package com.obranor.pasturemap.herds

import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.adapter.SingleRecyclerViewAdapter.SRVAContext
import org.jetbrains.anko.dip

internal class PlannedMoveLayoutParams(
        private val context: SRVAContext
) : ((RecyclerView.LayoutParams) -> Unit) {
    override fun invoke(params: RecyclerView.LayoutParams) {
        params.topMargin = context.dip(-32)
        params.bottomMargin = context.dip(16)
    }
}

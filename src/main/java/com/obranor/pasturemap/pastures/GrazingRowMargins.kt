/*
 * Gives a grazing row negative margins, 24dp on top and 32dp below, so it overlaps the rows next
 * to it instead of leaving gaps.
 */
package com.obranor.pasturemap.pastures

import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.obranor.pasturemap.models.GrazingRecord
import org.jetbrains.anko.dip

class GrazingRowMargins(private val listAdapter: ListRecyclerViewAdapter.SRVAContext<GrazingRecord>) :
    (RecyclerView.LayoutParams) -> Unit {

    override fun invoke(lparams: RecyclerView.LayoutParams) {
        lparams.topMargin = listAdapter.ctx.dip(-24)
        lparams.bottomMargin = listAdapter.ctx.dip(-32)
    }
}

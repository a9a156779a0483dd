/*
 * Gives each card row an 8 dp bottom margin when its layout parameters are set up.
 */
package com.obranor.pasturemap.herds

import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.obranor.pasturemap.models.CardItem
import org.jetbrains.anko.dip

class BottomMarginLayout(
        private val context: ListRecyclerViewAdapter.SRVAContext<CardItem>
) : (RecyclerView.LayoutParams) -> Unit {
    override fun invoke(lparams: RecyclerView.LayoutParams) {
        // dip turns the 8 dp into pixels for this screen's density.
        lparams.bottomMargin = context.ctx.dip(8)
    }

}

/*
 * Gives a card row's RecyclerView layout params -32dp top and bottom margins, pulling each row
 * into its neighbours.
 */
package com.obranor.pasturemap.herds

import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.obranor.pasturemap.models.Card
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip

class CompleteMoveLayoutParams(
    private val listAdapter: ListRecyclerViewAdapter.SRVAContext<Card>
) : (RecyclerView.LayoutParams) -> Unit {
    override fun invoke(lparams: RecyclerView.LayoutParams) {
        lparams.topMargin = (listAdapter as AnkoContext<*>).ctx.dip(-32)
        // ctx resolves here without a cast because the cast on the line above smart-casts
        // listAdapter to AnkoContext.
        lparams.bottomMargin = listAdapter.ctx.dip(-32)
    }
}

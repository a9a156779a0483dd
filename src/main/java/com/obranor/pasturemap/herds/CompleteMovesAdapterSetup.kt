/*
 * For a given card, installs on the RecyclerView an adapter listing card.cardItems. Each row is
 * built by CompleteMoveItemLayout, which receives the shared card list, the card's item
 * observable, the herd controller and the activity. Animations are attached for the same list
 * under the view's lifecycle.
 */
package com.obranor.pasturemap.herds

import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.observable.adapter.attachAnimations
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.list.ObservableList
import com.obranor.pasturemap.models.Card

class CompleteMovesAdapterSetup(
    private val verticalRecyclerView: RecyclerView,
    private val completeMoveCards: ObservableList<Card>,
    private val itemObs: ListRecyclerViewAdapter.ItemObservable<Card>,
    private val herdVc: HerdVC,
    private val vcActivity: VCActivity
) : (Card) -> Unit {
    override fun invoke(card: Card) {
        with(verticalRecyclerView) {
            // A new adapter is created on every call and replaces the previous one below, so each
            // new card gets a fresh list.
            val listAdapter = ListRecyclerViewAdapter(context, card.cardItems, CompleteMoveItemLayout(
                completeMoveCards,
                itemObs,
                herdVc,
                vcActivity
            ))
            listAdapter.attachAnimations(lifecycle, card.cardItems)
            this.adapter = listAdapter
        }
    }
}

/*
 * Switches a recycler view between an empty-state adapter and the card list adapter each time it
 * receives the card list, animating the change through the transition adapter.
 */
package com.obranor.pasturemap.herds

import com.lightningkite.kotlin.anko.adapter.SingleRecyclerViewAdapter
import com.lightningkite.kotlin.anko.adapter.TransitionRecyclerViewAdapter
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.observable.list.ObservableList
import com.obranor.pasturemap.models.Card

class CardsAnimator(
        private val transitionAdapter: TransitionRecyclerViewAdapter,
        private val emptyAdapter: SingleRecyclerViewAdapter,
        private val listAdapter: ListRecyclerViewAdapter<*>
) : (ObservableList<Card>) -> Unit {
    override fun invoke(it: ObservableList<Card>) {
        // Decided on every call, so a list going from one card to none switches to the empty
        // adapter.
        if (it.isEmpty()) {
          transitionAdapter.animate(emptyAdapter)
        } else {
          transitionAdapter.animate(listAdapter)
        }
    }
}

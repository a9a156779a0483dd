/*
 * Produces a card item's date-interval text from the card currently held by the row's item
 * observable, passing the text view's resources along for the formatting.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.obranor.pasturemap.models.Card
import com.obranor.pasturemap.models.CardItem

class CardDateIntervalFormatter(
        private val itemObs: ListRecyclerViewAdapter.ItemObservable<Card>,
        private val textView: TextView
) : (CardItem) -> String {
    override fun invoke(cardItem: CardItem): String {
        return cardItem.displayDateInterval(itemObs.value, textView.resources)
    }
}

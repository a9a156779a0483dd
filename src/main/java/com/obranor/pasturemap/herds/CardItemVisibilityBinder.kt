/*
 * Shows a card item's planned-versus-actual days on a text view and hides the view for grazing
 * gaps.
 */
package com.obranor.pasturemap.herds

import android.view.View
import android.widget.TextView
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.observable.list.ObservableList
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Card
import com.obranor.pasturemap.models.CardItem
import org.jetbrains.anko.backgroundResource

class CardItemVisibilityBinder(
        private val textView: TextView,
        private val completeMoveCards: ObservableList<Card>,
        private val itemObs: ListRecyclerViewAdapter.ItemObservable<Card>
) : (CardItem) -> Unit {
    override fun invoke(cardItem: CardItem) {
        // GONE also removes the view from layout, not only from sight.
        textView.visibility =
            if (!cardItem.grazingGap)
                View.VISIBLE
            else
                View.GONE
        // Uses the same first-card, first-item, no-second-event test as the text color in
        // CardItemBinder, so only that item gets the highlighted background and every other item
        // gets the grey one.
        textView.backgroundResource =
            if (completeMoveCards.indexOf(itemObs.value) == 0 && itemObs.value.cardItems.indexOf(cardItem) == 0 && (cardItem.events.getOrNull(1) == null))
                R.drawable.ic_plan_actual
            else
                R.drawable.ic_plan_actual_grey
        textView.text =
            cardItem.displayPlannedActualDays(itemObs.value)
    }

}

/*
 * Shows the button only when the card is first in completeMoveCards and the herd has not moved
 * out; an absent card (index -1) hides it too, as GONE.
 */
package com.obranor.pasturemap.herds

import android.view.View
import android.widget.Button
import com.lightningkite.kotlin.observable.list.ObservableList
import com.obranor.pasturemap.models.Card

class CompleteMoveButtonVisibility(
    private val button: Button,
    private val completeMoveCards: ObservableList<Card>,
    private val herdVc: HerdVC
) : (Card) -> Unit {
    override fun invoke(card: Card) {
       button.visibility = if (completeMoveCards.indexOf(card) == 0 && !herdVc.herd.hasMovedOut())
            View.VISIBLE
        else
            View.GONE
    }
}

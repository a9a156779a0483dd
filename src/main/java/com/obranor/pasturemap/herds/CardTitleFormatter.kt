/*
 * Formats a card's title, passing the text view's resources to the card's title method.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView
import com.obranor.pasturemap.models.Card

class CardTitleFormatter(private val textView: TextView) : (Card) -> String {
    override fun invoke(card: Card): String {
        return card.displayTitle(textView.resources)
    }
}

/*
 * Gives a card's pasture name as display text.
 */
package com.obranor.pasturemap.herds

import com.obranor.pasturemap.models.Card

object CardPastureNameFormatter : (Card) -> String {
    override fun invoke(card: Card): String {
        return card.displayPastureName()
    }
}

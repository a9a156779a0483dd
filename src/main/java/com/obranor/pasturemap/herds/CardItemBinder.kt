/*
 * Binds one card item to a text view by setting its color and subdivision label, then a click
 * listener that opens a grazing form for the item in a fullscreen dialog. The color and the form
 * both read the card currently held by the item observable, and the color also depends on that
 * card's position in the complete-move list. Each call replaces the listener, so a rebind restarts
 * the click cooldown.
 */
package com.obranor.pasturemap.herds

import android.view.View
import android.widget.TextView
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.list.ObservableList
import com.obranor.pasturemap.R
import com.obranor.pasturemap.forms.GrazingCardFormVC
import com.obranor.pasturemap.models.Card
import com.obranor.pasturemap.models.CardItem
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource

class CardItemBinder(
        private val textView: TextView,
        private val completeMoveCards: ObservableList<Card>,
        private val itemObs: ListRecyclerViewAdapter.ItemObservable<Card>,
        private val vc: HerdVC,
        private val activity: VCActivity?
) : (CardItem) -> Unit {
  override fun invoke(cardItem: CardItem) {
    // The current-indicator color goes only to the first item of the first complete-move card when
    // it has no second event; e.g. item 0 of card 0 with one event gets it, but the same item with
    // two events gets light orange.
    textView.textColorResource = when {
        cardItem.grazingGap -> R.color.colorGrazingGap
        cardItem.pastures.size == 1 && cardItem.pastures.first().isActive -> if (completeMoveCards.indexOf(itemObs.value) == 0 && itemObs.value.cardItems.indexOf(cardItem) == 0 && cardItem.events.getOrNull(1) == null) R.color.colorCurrentIndicators else R.color.colorLightOrange
        else -> R.color.colorQuietText
    }
    textView.text =
            cardItem.displaySubdivisionName(
                    itemObs.value,
                    textView.resources
            )
    // Clicks within the cooldown period after the last handled click are ignored.
    textView.setOnClickListener(object : View.OnClickListener {
      // Starts at zero, so the first click always passes the cooldown check.
      var lastTime = 0L

      override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime > cooldown) {
          val stack = VCStack()
          if (cardItem.events.isNotEmpty() && cardItem.pastures.isNotEmpty() && !cardItem.grazingGap) {
            stack.push(
                    GrazingCardFormVC(
                            vc.ranch,
                            listOf(vc.herd),
                            cardItem.pastures.first(),
                            cardItem.events.first(),
                            cardItem.events.getOrNull(1),
                            { stack.onEmptyListener() }
                    )
            )
            activity?.apply {
              fullscreenViewControllerDialog(stack) {
                width = matchParent
              }
            }
          }
          // Set whether or not a form opened, so any click that passes the check starts a new
          // cooldown.
          lastTime = currentTime
        }
      }

      val cooldown: Long = 1000
    })
  }
}

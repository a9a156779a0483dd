/*
 * Lays out one item row inside a card of the complete-move list: a weighted table column holding
 * two text views, next to a fixed-width cell for planned/actual days. Every text view is bound
 * through the view's lifecycle to cardItemObs, so a recycled row refreshes when it is rebound to
 * another item. The binders also receive completeMoveCards and itemObs so they can look at the
 * enclosing card as well as the item. The row's bottom margin is left to BottomMarginLayout, which
 * gets the adapter context.
 */
package com.obranor.pasturemap.herds

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter.ItemObservable
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter.SRVAContext
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.list.ObservableList
import com.lightningkite.kotlin.observable.property.ObservablePropertyMapped
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Card
import com.obranor.pasturemap.models.CardItem
import com.obranor.pasturemap.styleBigger
import com.obranor.pasturemap.styleSmallData
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.tableLayout
import org.jetbrains.anko.tableRow
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

/**
 * Builds the row for one CardItem: its pasture name (tap to edit the grazing card), its date
 * interval within the enclosing card from itemObs, and its planned/actual days.
 */
class CompleteMoveItemLayout(
    private val completeMoveCards: ObservableList<Card>,
    private val itemObs: ItemObservable<Card>,
    private val herdVc: HerdVC,
    private val vcActivity: VCActivity
) : (SRVAContext<CardItem>, ItemObservable<CardItem>) -> Unit {
    override fun invoke(adapter: SRVAContext<CardItem>, cardItemObs: ItemObservable<CardItem>) {
        with(adapter) {
            linearLayout {
                gravity = Gravity.CENTER_VERTICAL

                tableLayout {
                    gravity = Gravity.CENTER_VERTICAL
                    // Column 0 may shrink, so a long name gives way instead of pushing the
                    // interval text past the row's edge.
                    setColumnShrinkable(0, true)
                    tableRow {
                        gravity = Gravity.CENTER_VERTICAL
                        textView {
                            styleBigger()
                            // This overrides the size set by styleBigger, so it must stay after
                            // that call; getDimension already returns pixels, hence
                            // COMPLEX_UNIT_PX.
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
                            letterSpacing = 0.03F
                            // The binder gets this view plus the card list, the enclosing card and
                            // the herd controller, and reacts each time cardItemObs changes.
                            lifecycle.bind(cardItemObs, CardItemBinder(this, completeMoveCards, itemObs, herdVc, vcActivity))
                        }.lparams {
                            width = wrapContent
                            height = wrapContent
                        }
                        textView {
                            textColorResource = android.R.color.secondary_text_light
                            // Together with maxLines 1, an overlong interval ends in an ellipsis
                            // instead of wrapping onto a second line.
                            this.ellipsize = TextUtils.TruncateAt.END
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.small_data_text))
                            maxLines = 1
                            textColorResource = R.color.colorQuietText
                            // Mapped from cardItemObs so the text refreshes whenever the row is
                            // rebound to another item; the interval also reads the card from
                            // itemObs. The reverse mapping throws, so the property is read-only.
                            ObservablePropertyMapped(
                                cardItemObs,
                                CardDateIntervalFormatter(itemObs, this),
                                CompleteMoveMapReadOnly0
                            ).let { cardTitle ->
                                lifecycle.bind(cardTitle) {
                                    text = cardTitle.value
                                }
                            }
                        }.lparams {
                            width = wrapContent
                            height = wrapContent
                            leftMargin = dip(4)
                            topMargin = dip(1)
                        }
                    }
                }.lparams {
                    // Width 0 with weight 1 gives the table all the space left after the
                    // fixed-width cell on the right.
                    width = 0
                    height = wrapContent
                    weight = 1f
                }
                textView {
                    styleSmallData()
                    gravity = Gravity.CENTER
                    textColorResource = R.color.colorQuietText

                    lifecycle.bind(cardItemObs, CardItemVisibilityBinder(this, completeMoveCards, itemObs))
                }.lparams {
                    height = wrapContent
                    // Width and minimumWidth come from the same dimension, cut to whole pixels by
                    // toInt(), so this cell keeps one width and lines up from row to row.
                    width = (resources.getDimension(R.dimen.planned_actual_bg_width)).toInt()
                    minimumWidth = (resources.getDimension(R.dimen.planned_actual_bg_width)).toInt()
                    verticalMargin = dip(2)
                    leftMargin = dip(2)
                }
            }.lparams {
                height = wrapContent
                width = matchParent

                // BottomMarginLayout is applied inside lparams, so it receives the layout params
                // of the whole outer row.
                BottomMarginLayout(adapter)(this)
            }
        }
    }

}

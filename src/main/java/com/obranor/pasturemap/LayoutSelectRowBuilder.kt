/*
 * Builds one row of a ranch selection list inside the adapter's context. The row is a centred
 * horizontal layout, and its background is bound to both the row's item and the shared selection,
 * so it shows the highlight only while the two are equal. Inside it, a vertical block holds a name
 * label and a small rounded, all-caps role badge, each bound to the item. The click listener sits
 * on that vertical block and writes the item into selectedObs. That write feeds back through the
 * background binding, which re-tints every row.
 */
package com.obranor.pasturemap

import android.graphics.Color
import android.view.Gravity

import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.lightningkite.kotlin.anko.lifecycle
import com.obranor.pasturemap.models.Ranch

import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class LayoutSelectRowBuilder(
        private val selectedObs: StandardObservableProperty<Ranch?>
) : (ListRecyclerViewAdapter.SRVAContext<Ranch>, ListRecyclerViewAdapter.ItemObservable<Ranch>) -> Unit {
    override fun invoke(listAdapter: ListRecyclerViewAdapter.SRVAContext<Ranch>, itemObs: ListRecyclerViewAdapter.ItemObservable<Ranch>) {
        listAdapter.apply {
            linearLayout {
                gravity = Gravity.CENTER

                // Binds on the outer layout's lifecycle, so the tint updates from both the item
                // and the selection observables.
                lifecycle.bind(itemObs, selectedObs, LayoutSelectBackgroundBinder(this))

                verticalLayout {
                    gravity = Gravity.CENTER

                    textView {
                        styleDefault()
                        gravity = Gravity.CENTER
                        lifecycle.bind(itemObs, SelectedRanchNameTextBinder(this))
                    }.lparams {
                        topMargin = dip(8)
                    }

                    textView {
                        gravity = Gravity.CENTER
                        // The badge takes its background from a drawable resource, and the white
                        // text is drawn on top of it.
                        background = resources.getDrawable(R.drawable.rounded_textview_background)
                        textColor = Color.WHITE
                        textSize = 12f
                        maxLines = 1
                        isAllCaps = true
                        leftPadding = dip(8)
                        rightPadding = dip(8)
                        lifecycle.bind(itemObs, SelectedRanchRoleTextBinder(this))
                    }.lparams {
                        bottomMargin = dip(8)
                    }
                }.lparams(matchParent, wrapContent).setOnClickListener(LayoutSelectClickListener(1000L, selectedObs, itemObs))
            }.lparams(matchParent, wrapContent)
        }
    }
}

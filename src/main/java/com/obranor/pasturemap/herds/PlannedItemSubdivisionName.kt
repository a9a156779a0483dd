/*
 * Builds the subdivision label for a planned card item from the item, the section held by the
 * adapter's item observable, and the text view's resources.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.obranor.pasturemap.models.PlannedCardItem
import com.obranor.pasturemap.models.PlannedCardSection

class PlannedItemSubdivisionName(
    private val itemObs: ListRecyclerViewAdapter.ItemObservable<PlannedCardSection>,
    private val textView: TextView
) : (PlannedCardItem) -> String {
    override fun invoke(it: PlannedCardItem): String {
        // Read on each call, so the label uses the section bound now, not one captured at
        // construction.
        val groupItem = itemObs.value
        return it.displaySubdivisionName(groupItem, textView.resources)
        }
    }

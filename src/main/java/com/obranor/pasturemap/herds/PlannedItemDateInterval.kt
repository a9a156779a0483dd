/*
 * Formats a planned card item's date interval by handing the text view's resources to the item's
 * own display method.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView
import com.obranor.pasturemap.models.PlannedCardItem

class PlannedItemDateInterval(
    private val textView: TextView
) : (PlannedCardItem) -> String {
    override fun invoke(it: PlannedCardItem) = it.displayDateInterval(textView.resources)
}

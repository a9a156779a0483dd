/*
 * Fills textView with the current season's start and end dates in medium date format. The dates
 * come from TabsVC.currentSeason, not from the ranch that is passed in.
 */
package com.obranor.pasturemap

import android.widget.TextView
import com.obranor.pasturemap.models.Ranch
import java.text.DateFormat

internal class RanchDateRangeText(private val textView: TextView) : (Ranch) -> Unit {

    override fun invoke(ranch: Ranch) {
        val firstDate = TabsVC.currentSeason?.startDate
        val lastDate = TabsVC.currentSeason?.endDate

        textView.apply {
            // A missing date becomes an empty string in the range text.
            text = resources.getString(R.string.date_range, firstDate?.let {
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(it)
            } ?: "", lastDate?.let {
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(it)
            } ?: "")
        }
    }
}

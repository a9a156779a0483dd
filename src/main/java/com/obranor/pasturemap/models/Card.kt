/*
 * Holds one pasture's grazing card: its card items plus the first move-in and last move-out events
 * that bound the stay, used to build a date-range title and to look up the pasture's name.
 */
package com.obranor.pasturemap.models

import android.content.res.Resources
import com.lightningkite.kotlin.observable.list.ObservableList
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import java.text.SimpleDateFormat
import java.util.Locale

class Card(val parentPastureUuid: String?, val firstMoveIn: Event?, val lastMoveOut: Event?, val cardItems: ObservableList<CardItem>) {

    val dateFormat = SimpleDateFormat("MM/dd", Locale.US)

    fun displayTitle(resources: Resources): String {
        val firstMoveInDate = firstMoveIn?.recordDate
        val lastMoveOutDate = lastMoveOut?.recordDate
        var title = ""

        // The title stays empty when there is no move-in date, even if a move-out exists; a
        // move-in with no move-out uses the "to today" string.
        if (firstMoveInDate != null) {
            title = if (lastMoveOutDate != null) {
                resources.getString(R.string.grazed_from_x_to_y, dateFormat.format(firstMoveInDate), dateFormat.format(lastMoveOutDate))
            } else {
                resources.getString(R.string.grazed_from_x_to_today, dateFormat.format(firstMoveInDate))
            }
        }

        return title
    }

    fun displayPastureName(): String {
        // Searches the current pasture list and returns an empty string when no pasture's uuid
        // matches.
        return TabsVC.pasturesCurrent.find { pasture -> pasture.uuid == parentPastureUuid }?.identification
                ?: ""
    }
}

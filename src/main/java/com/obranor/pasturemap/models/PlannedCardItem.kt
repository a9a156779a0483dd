/*
 * Formats planned grazing events for display cards. Each item pairs an event with a pasture and an
 * optional date range, and it gives either the subdivision name or the entire-pasture label, plus
 * a short date range.
 */
package com.obranor.pasturemap.models

import android.content.res.Resources

import com.obranor.pasturemap.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

//Planned event card item with helper functions
class PlannedCardItem(val event: Event, val pasture: Pasture, private val fromDate: Date?, private val toDate: Date?) {
    /**
     * Gives month and day only, for example "03/07" for 7 March.
     */
    val dateFormat = SimpleDateFormat("MM/dd", Locale.US)
    fun displaySubdivisionName(section: PlannedCardSection, resources: Resources): String {
        val entirePastureText = resources.getString(R.string.entire_pasture)
        // If the pasture is not the section's parent, it is a subdivision and its own name is
        // shown.
        return if (pasture.uuid != section.parentPastureUuid) pasture.identification else entirePastureText
    }

    fun displayDateInterval(resources: Resources): String {
        // Both ends are needed, so a missing date hides the whole range.
        if (fromDate == null || toDate == null)
            return ""
        else
            return resources.getString(R.string.date_range
                    , dateFormat.format(fromDate), dateFormat.format(toDate))
    }
}

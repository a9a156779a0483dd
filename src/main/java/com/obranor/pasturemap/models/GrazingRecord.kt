package com.obranor.pasturemap.models

import android.content.res.Resources
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.ui.naturalDuration
import com.obranor.pasturemap.util.displayDaysDifference
import java.util.Date

// A grazing record consists of a move-in event at a pasture, the herds involved, and the last move-out event.
class GrazingRecord(val event: Event, val pasture: Pasture, val herds: List<Herd>, val lastMoveOut: Event?) {
    /**
     * Current records show the move-in date relative to now, as "from now" or "ago". Past records
     * show time since the last move-out. Either is blank when its date is missing.
     */
    fun displayDate(current: Boolean, resources: Resources): String {
        var displayedRecordDate = ""

        if (current) {
            if (event.recordDate == null) {
                // Leave date blank if not present.
            } else {
                val currentDate = Date()
                // naturalDuration is always called on the later date with the earlier one as its
                // argument.
                if (event.recordDate!! > currentDate) {
                    displayedRecordDate = resources.getString(
                        R.string.x_from_now,
                        event.recordDate!!.naturalDuration(currentDate)
                    )
                } else {
                    displayedRecordDate = resources.getString(
                        R.string.x_ago,
                        currentDate.naturalDuration(event.recordDate!!)
                    )
                }
            }
        } else {
            // Only need to assign a lastDate if an associated event has a record date
            // Leave date blank if not present.
            if (lastMoveOut?.recordDate != null) {
                val lastDate = Date()
                displayedRecordDate = resources.getString(
                    R.string.x_ago,
                    lastDate.naturalDuration(lastMoveOut.recordDate!!)
                )
            }
        }

        return displayedRecordDate
    }

    // Provides the planned days and the actual days, padded with spaces to nine characters.
    // The actual days use colorCurrentIndicators for current records and white otherwise.
    fun displayPlannedActualDays(current: Boolean): SpannableString {
        // Fallback order is the computed date difference, then actualGrazingTime, then 0.
        val actualDays = if (current) {
            event.recordDate?.let { Date().displayDaysDifference(it) }
        } else {
            val lastDate = lastMoveOut?.recordDate
            val recordDate = event.recordDate
            // If either date is missing, fall back to the actual grazing time
            if (lastDate != null && recordDate != null) lastDate.displayDaysDifference(recordDate) else null
        } ?: event.actualGrazingTime?.toInt() ?: 0

        // Planned days are shown as a dash when missing
        val plannedDays = event.grazingTime?.toInt() ?: 0

        val companionTimeString = if (plannedDays > 0) plannedDays.toString() else "–"

        val actualDaysLength = actualDays.toString().count()
        // Planned 5 and actual 12 give 9 - (1 + 2) = 6 spaces, so "5      12". A total over nine
        // digits gives an empty range and no padding.
        val repeatLength = 9 - (plannedDays.toString().count() + actualDaysLength)
        var minString = ""
        for (i in 1..repeatLength) minString += " "

        val completeString = SpannableString("$companionTimeString$minString$actualDays")

        if (current) {
            // The actual days end the string, so the last actualDaysLength characters cover
            // exactly those digits.
            completeString.setSpan(ForegroundColorSpan(ContextCompat.getColor(PastureMapApplication.context, R.color.colorCurrentIndicators)), completeString.count() - actualDaysLength, completeString.count(), 0)
        } else {
            completeString.setSpan(ForegroundColorSpan(Color.WHITE), completeString.count() - actualDaysLength, completeString.count(), 0)
        }
        return completeString
    }
}

/*
 * Builds the display strings for one row of a grazing card: a pasture or subdivision label, a
 * month/day date range, and a planned-versus-actual days figure. Each row holds pastures and
 * events, and the enclosing Card supplies its sibling rows, the parent pasture id and the last
 * move-out. Whether the first pasture is active picks the path: active rows read dates from their
 * own first two events, while retired rows pair their earliest move-in with the first event of the
 * row before them. Every display method expects this item to be in card.cardItems.
 */
package com.obranor.pasturemap.models

import android.content.res.Resources
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.obranor.pasturemap.R
import com.obranor.pasturemap.util.displayDaysDifference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CardItem(
    val pastures: List<Pasture>,
    val events: List<Event>,
    val grazingGap: Boolean = false
) {
    /**
     * Shows only month and day in US order, so the year is dropped, and each item creates its own
     * formatter.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("MM/dd", Locale.US)

    fun displaySubdivisionName(card: Card, resources: Resources): String {
        return if (grazingGap) {
            resources.getString(R.string.grazing_gap)
        } else {
            // Only the first pasture decides the label; a retired first pasture yields the
            // retired-subdivisions text counted over every pasture in this row.
            if (pastures.firstOrNull()?.isActive == true) {
                resources.getString(R.string.entire_pasture).let {
                    // Subdivisions show their own name instead of "entire pasture"
                    if (pastures.firstOrNull()?.uuid != card.parentPastureUuid) {
                        pastures.firstOrNull()?.identification ?: ""
                    } else {
                        it
                    }
                }
            } else {
                resources.getString(R.string.x_retired_subdivisions, pastures.size)
            }
        }
    }

    /**
     * Returns an empty string when there are no events, the first event has no date, or this item
     * is not in card.cardItems.
     */
    fun displayDateInterval(card: Card, resources: Resources): String =
        if (events.isEmpty() || events.first().recordDate == null || card.cardItems.indexOf(this) < 0) {
            ""
        } else {
            val isMovedInToPasture: Boolean = pastures.firstOrNull()?.isActive ?: false
            // An active pasture spans its first event to its second, and runs up to today while no
            // second date exists.
            if (isMovedInToPasture) {
                if (events.getOrNull(1)?.recordDate != null) {
                    resources.getString(R.string.date_range,
                        dateFormat.format(events.first().recordDate),
                        dateFormat.format(events.getOrNull(1)?.recordDate))
                } else {
                    resources.getString(R.string.date_range,
                        dateFormat.format(events.first().recordDate),
                        dateFormat.format(Date()))
                }
            } else {
                val firstMoveIn = getFirstMoveIn()
                val nextEvent = getNextEvent(card)
                // Either missing end of the range blanks the whole interval instead of showing
                // half of it.
                if (firstMoveIn?.recordDate == null || nextEvent?.recordDate == null) {
                    ""
                } else {
                    resources.getString(R.string.date_range, dateFormat.format(firstMoveIn.recordDate), dateFormat.format(nextEvent.recordDate))
                }
            }
        }

    /**
     * Grazing-gap rows show nothing; any other row shows planned days, then padding, then actual
     * days.
     */
    fun displayPlannedActualDays(card: Card): SpannableString =
        if (grazingGap) {
            SpannableString("")
        } else {
            val isMovedInToPasture: Boolean = pastures.firstOrNull()?.isActive ?: false
            if (isMovedInToPasture) {
                val moveOut = events.getOrNull(1)?.recordDate
                if (moveOut != null) {
                    events.firstOrNull()?.recordDate?.let { eventFrom ->
                        moveOut.displayDaysDifference(eventFrom)
                    }
                } else {
                    events.firstOrNull()?.recordDate?.let { eventTo ->
                        Date().displayDaysDifference(eventTo)
                    }
                }
            } else {
                val firstMoveIn = getFirstMoveIn()
                val nextEvent = getNextEvent(card)
                if (firstMoveIn?.recordDate == null || nextEvent?.recordDate == null) {
                    null
                } else {
                   nextEvent.recordDate!!.displayDaysDifference(firstMoveIn.recordDate!!)
                }
            }.let {
                // If no day difference could be worked out, actual days fall back to the sum of
                // each event's actualGrazingTime, with missing values counted as 0.
                val days: Int = it ?: events.map { event -> event.actualGrazingTime?.toInt() ?: 0 }.sum()

                val plannedDays: Int = events.map { event -> event.grazingTime?.toInt() ?: 0 }.sum()

                // A dash stands in for zero planned days; both are one character, so the padding
                // below still lines up.
                val plannedDaysDisplay: String = if (plannedDays > 0) plannedDays.toString() else "–"

                // Pad between planned and actual days so the row keeps a fixed width
                var spacing = ""
                // For example, 5 planned and 12 actual days give 9 - 3 = 6 spaces; when the digits
                // total 9 or more, the range is empty and no padding is added.
                for (i in 1..9 - (days.toString().length + plannedDays.toString().length))
                    spacing += " "

                with(plannedDaysDisplay + spacing + days) {
                    SpannableString(this).apply {
                        // Only the trailing actual-days digits are colored white.
                        setSpan(
                            ForegroundColorSpan(Color.WHITE),
                            length - days.toString().length,
                            length,
                            0
                        )
                    }
                }
            }
        }

    private fun onlyRetiredSubdivisions(card: Card) = card.cardItems.none { it.pastures.any(Pasture::isActive) }

    /**
     * With no active pasture on any row, the card's last move-out closes the range; otherwise it
     * is the first event of the row just before this one, which is null for the first row.
     */
    private fun getNextEvent(card: Card): Event? = if (onlyRetiredSubdivisions(card)) {
            card.lastMoveOut
    } else {
        card.cardItems.getOrNull(card.cardItems.indexOf(this) - 1)?.events?.firstOrNull()
    }

    /**
     * Picks the earliest move-in; a move-in with no date counts as time 0 and so wins.
     */
    private fun getFirstMoveIn(): Event? =
        events.asSequence().filter { it.recordType == Event.Type.MoveIn }
            .minByOrNull { it.recordDate?.time ?: 0L }
}

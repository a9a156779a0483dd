/*
 * Date helpers giving a signed difference in calendar days and an inclusive range check.
 */
@file:JvmName("TimeKt")

package com.obranor.pasturemap.util

import com.lightningkite.kotlin.date.year
import com.lightningkite.kotlin.date.toCalendar

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Returns this date's calendar day minus other's, ignoring time of day, so the result is positive
 * when this is later. Here dayEarlier holds the later date and calNew the earlier one, and each
 * whole year between them adds its actual day count. Example: this 2 Jan 2021 and other 31 Dec
 * 2020 give 2 - 366 + 366 = 2.
 */
fun Date.displayDaysDifference(other: Date): Int {
    val before = other.after(this)
    val dayEarlier = if(before) other else this
    val calNew = if (before) this.toCalendar() else other.toCalendar()
    val newDay = calNew.get(Calendar.DAY_OF_YEAR)
    val calOld = dayEarlier.toCalendar()
    val oldDay = calOld.get(Calendar.DAY_OF_YEAR)
    val yearNew = calNew.year
    val yearOld = calOld.year
    val cumulativeDays = (yearNew until yearOld).sumBy {
        GregorianCalendar(it, Calendar.FEBRUARY, 1).getActualMaximum(Calendar.DAY_OF_YEAR)
    }
    return (oldDay - newDay + cumulativeDays) * if (before) -1 else 1
}

fun Date.inDateInterval(start: Date, end: Date): Boolean {
    // Both ends count as inside.
    return this.time == start.time || this.time == end.time || this.after(start) && this.before(end)
}

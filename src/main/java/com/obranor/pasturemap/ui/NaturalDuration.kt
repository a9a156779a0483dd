package com.obranor.pasturemap.ui

import java.util.Date

/**
 * The time between [other] and this date in its largest whole unit, for the "… ago", "… from now"
 * and "… for …" texts: e.g. "1 minute", "5 hours", "3 days", "2 months", "1 year".
 */
fun Date.naturalDuration(other: Date): String {
    val minutes = Math.abs(time - other.time) / 60000L
    val (count, unit) = when {
        minutes >= 365L * 24 * 60 -> minutes / (365L * 24 * 60) to "year"
        minutes >= 30L * 24 * 60 -> minutes / (30L * 24 * 60) to "month"
        minutes >= 24L * 60 -> minutes / (24L * 60) to "day"
        minutes >= 60L -> minutes / 60L to "hour"
        else -> minutes to "minute"
    }
    return "$count $unit" + if (count == 1L) "" else "s"
}

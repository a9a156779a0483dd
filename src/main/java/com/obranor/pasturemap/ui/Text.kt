package com.obranor.pasturemap.ui

import android.graphics.Paint
import android.graphics.Rect
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.icu.text.MeasureFormat
import android.text.TextPaint
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A paint and a rectangle shared by the forms that measure a label before laying it out: set the
 * text size, then getTextBounds into datumTestBounds. For the main thread only.
 */
val datumTestTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
val datumTestBounds = Rect()

/**
 * The time from other to this date in words, in the largest whole unit that fits: "3 days",
 * "5 hours", "12 minutes". Callers pass the earlier date as other; a negative span counts as its
 * size.
 */
fun Date.naturalDuration(other: Date): String {
    val span = Math.abs(time - other.time)
    val days = TimeUnit.MILLISECONDS.toDays(span)
    val hours = TimeUnit.MILLISECONDS.toHours(span)
    val measure = when {
        days > 0 -> Measure(days, MeasureUnit.DAY)
        hours > 0 -> Measure(hours, MeasureUnit.HOUR)
        else -> Measure(TimeUnit.MILLISECONDS.toMinutes(span), MeasureUnit.MINUTE)
    }
    return MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE).format(measure)
}

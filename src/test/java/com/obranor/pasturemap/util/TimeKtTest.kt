package com.obranor.pasturemap.util

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Test

/** Rest and grazing days: displayDaysDifference counts calendar days from the argument to the receiver. */
class TimeKtTest {

    private fun day(year: Int, month: Int, dayOfMonth: Int, hour: Int = 12): Date =
            GregorianCalendar(year, month, dayOfMonth, hour, 0).time

    @Test
    fun countsDaysAcrossTheNewYearInEitherOrder() {
        val lastGrazed = day(2023, Calendar.DECEMBER, 30, hour = 18)
        val today = day(2024, Calendar.JANUARY, 2, hour = 8)

        assertEquals(3, today.displayDaysDifference(lastGrazed))
        assertEquals(-3, lastGrazed.displayDaysDifference(today))
    }

    @Test
    fun addsTheLengthOfEveryWholeYearBetween() {
        // 2024 is a leap year: 365 days of 2023 plus 366 of 2024.
        assertEquals(731, day(2025, Calendar.JANUARY, 1).displayDaysDifference(day(2023, Calendar.JANUARY, 1)))
    }
}

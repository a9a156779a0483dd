/*
 * Writes the day picked in a date picker into a shared Calendar and publishes the resulting time
 * to the form's install date.
 */
package com.obranor.pasturemap.forms

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

class DatePickerDateSetListener(private val startDate: Calendar, private val vc: InfrastructureFormVC) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog?, year: Int, month: Int, dayOfMonth: Int) {

        startDate.apply {
            this[Calendar.YEAR] = year
            this[Calendar.MONTH] = month
            this[Calendar.DAY_OF_MONTH] = dayOfMonth
            // Seconds and milliseconds are zeroed, but the hour and minute already in the Calendar
            // are kept.
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0
        }

        vc.installDateObs.value = startDate.time
    }
}

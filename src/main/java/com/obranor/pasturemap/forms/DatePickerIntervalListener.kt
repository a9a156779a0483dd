/*
 * Writes a date picked in the dialog into the removal date observable. It reuses the given
 * Calendar, so that Calendar's hour and minute are kept while seconds and milliseconds are
 * cleared.
 */
package com.obranor.pasturemap.forms

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

class DatePickerIntervalListener(
    private val start: Calendar,
    private val vc: InfrastructureFormVC
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePickerDialog?, year: Int, month: Int, day: Int) {
        start.set(Calendar.YEAR, year)
        start.set(Calendar.MONTH, month)
        start.set(Calendar.DAY_OF_MONTH, day)
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        vc.removalDateObs.value = start.time
    }
}

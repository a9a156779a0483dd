/*
 * Applies a picked date to the shared calendar and publishes it to dateObs only if the current
 * season contains it; otherwise it shows a snackbar.
 */
package com.obranor.pasturemap.forms

import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date
import org.jetbrains.anko._LinearLayout

class SeasonDateSetListener(private val start: Calendar, private val dateObs: StandardObservableProperty<Date>, private val layout: _LinearLayout) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        var isValid = true
        start.set(Calendar.YEAR, year)
        start.set(Calendar.MONTH, monthOfYear)
        start.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // Hour and minute stay from the calendar while seconds and milliseconds are zeroed: 3 May
        // 14:05:37 picked as 10 June becomes 10 June 14:05:00.
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        // Check if selected date is within current season
        if (!(TabsVC.currentSeason?.contains(start.time) ?: true)) {
            layout.snackbar(R.string.validation_date_must_be_in_season)
            isValid = false
        }
        if (isValid) {
            dateObs.value = start.time
        }
    }
}

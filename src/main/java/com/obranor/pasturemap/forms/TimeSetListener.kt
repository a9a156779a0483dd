/*
 * Applies a picked time to the shared calendar and publishes it to dateObs only when the current
 * season contains it, or when there is no current season; otherwise a snackbar is shown and
 * dateObs keeps its value.
 */
package com.obranor.pasturemap.forms

import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import java.util.Date
import org.jetbrains.anko._LinearLayout

class TimeSetListener(private val start: Calendar, private val dateObs: StandardObservableProperty<Date>, private val layout: _LinearLayout) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
        var isValid = true
        start.set(Calendar.HOUR_OF_DAY, hourOfDay)
        start.set(Calendar.MINUTE, minute)
        // The dialog's second argument is ignored; seconds and milliseconds are zeroed, so
        // 14:05:37 picked as 09:40 becomes 09:40:00 on the same day.
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        // Check if selected time is within current season
        if (!(TabsVC.currentSeason?.contains(start.time) ?: true)) {
            layout.snackbar(R.string.validation_date_must_be_in_season)
            isValid = false
        }
        if (isValid) {
            dateObs.value = start.time
        }
    }
}

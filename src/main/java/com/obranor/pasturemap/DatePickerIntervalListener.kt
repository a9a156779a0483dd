/*
 * Saves the picked date as the ranch's season start date, unless that date is later than the
 * current moment, in which case a snackbar refuses it.
 */
package com.obranor.pasturemap

import android.widget.Button
import com.lightningkite.kotlin.anko.snackbar
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date

class DatePickerIntervalListener(private val start: Calendar,
                                 private val button: Button): DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Changes the Calendar shared with the click listener but keeps its hour and minute, so
        // picking today counts as future if the kept time is later than now.
        start.apply{
            this[Calendar.YEAR] = year
            this[Calendar.MONTH] = monthOfYear
            this[Calendar.DATE] = dayOfMonth
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0
        }
        if (start.time.after(Date())) {
            button.snackbar(R.string.cannot_use_dates_in_the_future)
        } else {
            // Runs before the push because this transaction marks the ranch as needsSync.
            PastureMapApplication.realm.executeTransaction(SeasonStartDateTransaction(start))
            API.seasonStartDateObs.update()
            API.doPush()
        }
    }
}

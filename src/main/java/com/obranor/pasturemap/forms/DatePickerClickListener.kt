/*
 * Opens a date picker for an event date when clicked, bounded by the current min and max dates and
 * with disabled days built from the pasture, and hands the choice to SeasonDateSetListener, which
 * writes it into dateObs. Clicks closer together than cooldown milliseconds are ignored.
 */
package com.obranor.pasturemap.forms

import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.date.toCalendar
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.util.createDisabledDaysArray
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout

class DatePickerClickListener(private val cooldown: Long, private val ongoing: Boolean, private val isMoveIn: Boolean, private val ui: AnkoContext<VCActivity>, private val minDateObs: StandardObservableProperty<Date>, private val maxDateObs: StandardObservableProperty<Date>, private val pasture: Pasture, private val dateObs: StandardObservableProperty<Date>, private val layout: _LinearLayout) : View.OnClickListener {
    /**
     * Time of the last accepted click; it is updated even when the ongoing check keeps the dialog
     * from opening.
     */
    var lastTime = 0L

    override fun onClick(v: View?) {
        val time = System.currentTimeMillis()
        // Example: with cooldown 500 and an accepted click at 1000, a click at 1300 is dropped and
        // one at 1600 goes through.
        if (time - lastTime > cooldown) {
            // if this is an ongoing event and this is not a move in event then do nothing
            if (!(ongoing && !isMoveIn)) {
                val owningActivity = ui.owner
                val minDate = minDateObs.value
                val maxDate = maxDateObs.value
                val calendar = dateObs.value?.toCalendar() ?: GregorianCalendar()
                // The listener mutates this same calendar, so only year, month and day change and
                // the stored time of day is kept.
                val dpd = DatePickerDialog.newInstance(SeasonDateSetListener(calendar, dateObs, layout), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                // Set date picker dialog properties
                dpd.minDate = Calendar.getInstance().apply { timeInMillis = minDate.time }
                dpd.maxDate = Calendar.getInstance().apply { timeInMillis = maxDate.time }
                // Create and set array of disabled days
                val disabledDays = createDisabledDaysArray(pasture, minDate, maxDate)
                // Disabled days are applied only when there are any.
                if (disabledDays.isNotEmpty()) dpd.disabledDays = disabledDays
                dpd.version = DatePickerDialog.Version.VERSION_2
                dpd.show(owningActivity.supportFragmentManager, "DatePicker")
            }
            lastTime = time
        }
    }

}

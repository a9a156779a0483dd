/*
 * Opens a 12-hour time picker for an event's date when clicked, starting at the stored time
 * clamped between the min and max dates; TimeSetListener writes the choice into dateObs. Clicks
 * within cooldown milliseconds of the last accepted one are ignored, as are clicks on ongoing
 * events that are not move-ins.
 */
package com.obranor.pasturemap.forms

import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.date.toCalendar
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.util.displayDaysDifference
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout

class TimePickerClickListener(private val cooldown: Long, private val ongoing: Boolean, private val isMoveIn: Boolean, private val ui: AnkoContext<VCActivity>, private val minDateObs: StandardObservableProperty<Date>, private val maxDateObs: StandardObservableProperty<Date>, private val dateObs: StandardObservableProperty<Date>, private val layout: _LinearLayout) : View.OnClickListener {
    var lastTime = 0L

    override fun onClick(v: View?) {
        val time = System.currentTimeMillis()
        if (time - lastTime > cooldown) {
            // if this is an ongoing event and this is not a move in event then do nothing
            if (!(ongoing && !isMoveIn)) {
                val owningActivity = ui.owner
                val minDate = minDateObs.value
                val maxDate = maxDateObs.value
                val calendar = dateObs.value?.toCalendar() ?: GregorianCalendar()
                // Example: with min 08:30 and max 17:00, a stored 18:15 starts at 17:00 and a
                // stored 07:00 starts at 08:30; hours come from the dates' local time.
                val startHour = if (calendar.time.after(minDate)) (if (calendar.time.before(maxDate)) calendar[Calendar.HOUR_OF_DAY] else maxDate.hours) else minDate.hours
                val startMinute = if (calendar.time.after(minDate)) (if (calendar.time.before(maxDate)) calendar[Calendar.MINUTE] else maxDate.minutes) else minDate.minutes
                val dpd = TimePickerDialog.newInstance(TimeSetListener(calendar, dateObs, layout), startHour, startMinute, false)
                // Set time picker dialog properties
                if (calendar.time.before(minDate) || calendar.time.displayDaysDifference(minDate) == 0) dpd.setMinTime(minDate.hours, minDate.minutes, 0)
                // The maximum follows the same rule against maxDate.
                if (calendar.time.after(maxDate) || calendar.time.displayDaysDifference(maxDate) == 0) dpd.setMaxTime(maxDate.hours, maxDate.minutes, 0)
                dpd.show(owningActivity.supportFragmentManager, "TimePicker")
            }
            lastTime = time
        }
    }

}

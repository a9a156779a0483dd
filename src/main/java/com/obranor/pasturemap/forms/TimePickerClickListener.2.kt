package com.obranor.pasturemap.forms

import android.view.View
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.date.toCalendar
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout

/**
 * Opens a time picker for the date in dateObs, starting from a time clamped to the min and max
 * dates. A time outside the current season is rejected with a snackbar.
 */
class TimePickerClickListener (
        private val cooldown: Long,
        private val ongoing: Boolean,
        private val isMoveIn: Boolean,
        private val ui: AnkoContext<*>,
        private val minDateObs: StandardObservableProperty<Any?>,
        private val maxDateObs: StandardObservableProperty<Any?>,
        private val dateObs : StandardObservableProperty<Any?>,
        private val thisLinearLayout: _LinearLayout
) : View.OnClickListener {

    var lastTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastTime > cooldown) {
            if(!ongoing || ongoing && isMoveIn) {
                val activity: VCActivity = ui.owner as VCActivity
                val min = minDateObs.value as Date
                val max = maxDateObs.value as Date
                val cal = (dateObs.value as Date?)?.toCalendar() ?: GregorianCalendar()

                // Opens at the stored hour when it lies strictly between min and max, otherwise at
                // the nearer bound. Example: min 08:30, max 17:00, stored 06:00 gives 08:30.
                val minHour = if (cal.time.after(min)) {
                    if (cal.time.before(max)) {
                        cal.get(Calendar.HOUR_OF_DAY)
                    } else {
                        max.hours
                    }
                } else {
                    min.hours
                }

                // Uses the same branches as the hour, so hour and minute always come from one
                // source.
                val minMinute = if (cal.time.after(min)) {
                    if (cal.time.before(max)) {
                        cal.get(Calendar.MINUTE)
                    } else {
                        max.minutes
                    }
                } else {
                    min.minutes
                }

                // Only hour and minute change; the day stays from cal, and the picker's seconds
                // are dropped.
                val dialog = TimePickerDialog.newInstance({ view, hourOfDay, minute, second ->
                    cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    cal.set(Calendar.MINUTE, minute)
                    cal.set(Calendar.SECOND, 0)
                    cal.set(Calendar.MILLISECOND, 0)
                    val compare = cal.time
                    var isInSeason = true
                    TabsVC.currentSeason?.let {
                        if(!it.contains(compare)) {
                            thisLinearLayout.snackbar(R.string.validation_date_must_be_in_season)
                            isInSeason = false
                        }
                    }
                    if(isInSeason) {
                        dateObs.value = cal.time
                    }
                }, minHour, minMinute, false)

                // Limits are set only when the stored value lies outside [min, max]. A value
                // inside the range leaves every time selectable.
                if (cal.time.before(min)) {
                    dialog.setMinTime(min.hours, min.minutes, 0)
                }

                if (cal.time.after(max)) {
                    dialog.setMaxTime(max.hours, max.minutes, 0)
                }

                dialog.show(activity.supportFragmentManager, "TimePicker")
            }

            lastTime = now
        }
    }
}

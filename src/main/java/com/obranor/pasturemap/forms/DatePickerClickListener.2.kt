package com.obranor.pasturemap.forms

import android.view.View
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.date.toCalendar
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.util.createDisabledDaysArray
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout

/**
 * Opens a date picker bounded by the min and max dates with the pasture's disabled days. A picked
 * date outside the current season is rejected with a snackbar and not stored.
 */
class DatePickerClickListener (
        private val cooldown: Long,
        private val ongoing: Boolean,
        private val isMoveIn: Boolean,
        private val ui: AnkoContext<*>,
        private val minDateObs: StandardObservableProperty<Any?>,
        private val maxDateObs: StandardObservableProperty<Any?>,
        private val pasture: Pasture,
        private val dateObs : StandardObservableProperty<Any?>,
        private val thisLinearLayout: _LinearLayout
) : View.OnClickListener {

    var lastTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Clicks within cooldown milliseconds of the last accepted click are ignored, so a quick
        // double tap opens one dialog.
        if (now - lastTime > cooldown) {
            var dialog: DatePickerDialog? = null
            // For an ongoing event only the move-in date can be picked. The cooldown still resets.
            if(!ongoing || ongoing && isMoveIn) {
                val activity: VCActivity = ui.owner as VCActivity
                // Both bounds must hold non-null Dates; a null value fails the cast.
                val min = minDateObs.value as Date
                val max = maxDateObs.value as Date
                // With no date set, the picker starts today, and the picked day keeps the current
                // hour and minute.
                val cal = (dateObs.value as Date?)?.toCalendar() ?: GregorianCalendar()
                dialog = DatePickerDialog.newInstance({ picker, year, month, dayOfMonth ->
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, month)
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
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
                },
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)
                )
                val minDate = Calendar.getInstance()
                minDate.timeInMillis = min.time
                dialog.minDate = minDate
                val maxDate = Calendar.getInstance()
                maxDate.timeInMillis = max.time
                dialog.maxDate = maxDate

                val disabledDays = createDisabledDaysArray(pasture, min, max)

                if (disabledDays.isNotEmpty()) {
                    dialog.disabledDays = disabledDays
                }

                dialog.version = DatePickerDialog.Version.VERSION_2
                dialog.show(activity.supportFragmentManager, "DatePicker")
            }

            // Updated even when no dialog was shown.
            lastTime = now
        }
    }
}

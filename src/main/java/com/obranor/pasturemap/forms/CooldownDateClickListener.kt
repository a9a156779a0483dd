/*
 * Opens a date picker for the removal date when the button is clicked, and ignores clicks that
 * come within the cooldown of the last dialog shown. The picker starts at the current removal
 * date, or at today when none is set. It is bounded by the shared minimum removal date and a fixed
 * maximum. The picked date is written back through DatePickerIntervalListener.
 */
package com.obranor.pasturemap.forms

import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.date.toCalendar
import com.obranor.pasturemap.util.createDisabledDaysArray
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoContext

class CooldownDateClickListener(private val cooldown: Long,
                                private val ui: AnkoContext<VCActivity>,
                                private val minRemovalDate: Ref.ObjectRef<Date>,
                                private val maxRemovalDate: Date,
                                private val vc: InfrastructureFormVC) : View.OnClickListener {
    /**
     * Time in milliseconds of the last click that opened a dialog; it starts at 0, so the first
     * click normally passes.
     */
    var lastTime: Long = 0

    override fun onClick(p0: View?) {
        val now = System.currentTimeMillis()
        // Example: with a cooldown of 1000, a second click 400 ms after the first one does
        // nothing.
        if (now - lastTime > cooldown) {
            val owner = ui.owner
            // Throws if the shared ref has no minimum removal date yet.
            val minDate = minRemovalDate.element!!
            // The same Calendar goes to the listener, which edits it in place when a day is
            // picked.
            val oldDate = vc.removalDateObs.value?.toCalendar() ?: GregorianCalendar()
            val datePickerDialog =
                DatePickerDialog.newInstance(
                    DatePickerIntervalListener(oldDate, vc),
                    oldDate.get(Calendar.YEAR),
                    oldDate.get(Calendar.MONTH),
                    oldDate.get(Calendar.DAY_OF_MONTH)
                )

            datePickerDialog.minDate = Calendar.getInstance().apply { timeInMillis = minDate.time }
            datePickerDialog.maxDate = Calendar.getInstance().apply { timeInMillis = maxRemovalDate.time }
            val disabled = createDisabledDaysArray(
                null,
                minDate,
                maxRemovalDate
            )
            // Disabled days are only set when the helper returned some.
            if (disabled.isNotEmpty()) {
                datePickerDialog.disabledDays = disabled
            }
            datePickerDialog.version = DatePickerDialog.Version.VERSION_2
            datePickerDialog.show(owner.supportFragmentManager, "DatePicker")
            // Set only after the dialog is shown, so ignored clicks don't extend the cooldown.
            lastTime = now
        }
    }
}

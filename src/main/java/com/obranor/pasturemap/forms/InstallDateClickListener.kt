/*
 * Opens a date picker for the install date when clicked, bounded by a shared minimum and a fixed
 * maximum date, and ignores clicks that come within the cooldown after the last picker was shown.
 * The picker starts on the current install date or, if none is set, today. The picked day returns
 * to the form through DatePickerDateSetListener. The minimum is read from a shared reference, so a
 * preset can change it after this listener is built.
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

class InstallDateClickListener(private val cooldown: Long, private val ui: AnkoContext<VCActivity>, private val minInstallDate: Ref.ObjectRef<Date>, private val maxInstallDate: Date, private val vc: InfrastructureFormVC) : View.OnClickListener {
    /**
     * Time of the last click that opened a picker; starting at 0 lets the first click through.
     */
    var lastTime = 0L

    override fun onClick(v: View?) {
        val time = System.currentTimeMillis()
        // With a cooldown of 1000 and a picker shown at 5000, a click at 5800 is ignored and a
        // click at 6100 opens another picker.
        if (time - lastTime > cooldown) {

            // This Calendar is handed to the set listener, which overwrites only its date fields,
            // so the time of day from an existing install date is kept.
            val now = vc.installDateObs.value?.toCalendar() ?: GregorianCalendar()
            val dp = DatePickerDialog.newInstance(DatePickerDateSetListener(now, vc), now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
            // The shared minimum must be set by now; a null throws NullPointerException.
            dp.minDate = Calendar.getInstance().apply { timeInMillis = minInstallDate.element?.time ?: throw NullPointerException() }
            dp.maxDate = Calendar.getInstance().apply { timeInMillis = maxInstallDate.time }

            // The disabled days are built from the same range, and they are assigned only when the
            // array has entries.
            val disabledDays = createDisabledDaysArray(null, minInstallDate.element ?: throw NullPointerException(), maxInstallDate)

            if (disabledDays.isNotEmpty()) {
                dp.disabledDays = disabledDays
            }
            dp.version = DatePickerDialog.Version.VERSION_2

            ui.owner.supportFragmentManager.let {
                dp.show(it, "DatePicker")
            }
            // lastTime moves only when a picker is shown, so ignored clicks do not extend the
            // cooldown.
            lastTime = time
        }
    }
}

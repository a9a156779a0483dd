/*
 * Opens a date picker for the current ranch's season start date when the ranch owner clicks, and
 * ignores clicks that come within cooldown ms of the last accepted one. The picker opens on the
 * stored start date, or on today if none is stored, and is limited to the range from minDate to
 * maxDate. The chosen date goes to DatePickerIntervalListener, which edits the same Calendar
 * object.
 */
package com.obranor.pasturemap

import android.view.View
import android.widget.Button
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.date.toCalendar
import com.obranor.pasturemap.util.createDisabledDaysArray
import com.obranor.pasturemap.util.SyncHelper
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import org.jetbrains.anko.AnkoContext

class DatePickerClickListener(private val cooldown : Long,
                              private val ui: AnkoContext<*>,
                              private val minDate: Date,
                              private val maxDate: Date,
                              private val button: Button): View.OnClickListener {

    /**
     * Time in ms of the last accepted click; because it starts at 0, the first click gets through.
     */
    var lastTime = 0L

    override fun onClick(v: View?) {
        val cycles = System.currentTimeMillis()
        // The test is strictly greater: with a cooldown of 1000, a click 1000 ms after the last
        // one is ignored and a click at 1001 ms is accepted.
        if (cycles - lastTime > cooldown) {
            if(SyncHelper.ranchObs.value!!.isOwner) {
                val owner: VCActivity = ui.owner as VCActivity
                val calendar = SyncHelper.ranchObs.value!!.seasonStartDate?.toCalendar() ?: GregorianCalendar()
                val dpd = DatePickerDialog.newInstance(
                        DatePickerIntervalListener(calendar, button), calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                dpd.minDate = Calendar.getInstance().apply { timeInMillis = minDate.time }
                dpd.maxDate = Calendar.getInstance().apply { timeInMillis = maxDate.time }
                val disabled = createDisabledDaysArray(null, minDate, maxDate)
                if(disabled.isNotEmpty()) {
                    dpd.disabledDays = disabled
                }
                dpd.version = DatePickerDialog.Version.VERSION_2
                dpd.show(owner.supportFragmentManager, "DatePicker")
            }
            // This is also set when a non-owner clicks, so their repeated taps are throttled too.
            lastTime = cycles
        }
    }
}

/*
 * Extension helpers for views and edit fields. Two of them add form validations when a chosen date
 * falls in an exclusion or after today; each validation's check reruns its date test. The
 * moves-count binding keeps one shared-preferences int per key in step with a typed number and a
 * show-all flag, where -1 means show all, and calls API.renderEventsObs.update() after each stored
 * change. The last helper dims and disables a view while its flag is true.
 */
package com.obranor.pasturemap.util

import android.preference.PreferenceManager
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.lightningkite.kotlin.anko.Validation
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.quickAdd
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.RanchEvent
import java.text.NumberFormat
import java.text.ParseException
import java.util.Date

/**
 * Adds one validation for each exclusion whose interval contains the date, so overlapping
 * exclusions give several messages; a null date adds none. The message says the whole ranch or
 * only the pasture is excluded, depending on affectsAllPastures.
 */
fun View.addExclusionValidations(pasture: Pasture, date: Date?, validations: ArrayList<Validation>) {
    pasture.allExclusions.forEach { event ->
        if (date != null && date.inDateInterval(event.startDate, event.endDate)) {
            validations.quickAdd(
                    this,
                    resources.getString(
                            if (event.affectsAllPastures)
                                R.string.ranch_in_exclusion_from_until
                            else
                                R.string.pasture_in_exclusion_from_until,
                            dateFormatExclusionShort.format(event.startDate),
                            dateFormatExclusionShort.format(event.endDate)
                    )
            ) { !date.inDateInterval(event.startDate, event.endDate) }
        }
    }
}


fun View.addEndOfDayValidation(date: Date?, validations: ArrayList<Validation>, now: Date = Date()) {
    // endOfDay(now) is wrapped in Date(...), so it yields epoch milliseconds; any date later than
    // that instant fails.
    if (date != null && date.after(Date(endOfDay(now)))) {
        validations.quickAdd(
                this,
                resources.getString(R.string.selected_move_date_is_after_end_of_today)
        ) { !date.after(Date(endOfDay(now))) }
    }
}

fun EditText.bindMovesCount(bond: MutableObservableProperty<Boolean>, key: String, format: NumberFormat = NumberFormat.getNumberInstance()) {
    inputType = InputType.TYPE_CLASS_NUMBER
    // -1 stands for showing all moves. This starts from the count the field shows, so switching
    // show-all off stores what the user sees.
    var value = text.toString().toIntOrNull() ?: PreferenceManager.getDefaultSharedPreferences(context).getInt(key, -1)
    // Any key other than "complete_moves_to_show" is logged as a change to planned moves.
    val eventKey = if (key == "complete_moves_to_show") {
        "Changed number of historical moves shown on map"
    } else {
        "Changed number of planned moves shown on map"
    }
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Blank text stores nothing. The locale NumberFormat is tried first, then
        // Integer.parseInt; if both throw, the previous value is kept. In a US locale, "1,200"
        // parses to 1200, parseInt then throws, and 1200 stays.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s != null && !s.isBlank()) {
                try {
                    value = format.parse(s.toString()).toInt()
                } catch (e: ParseException) {
                }
                try {
                    value = Integer.parseInt(s.toString())
                } catch (e: NumberFormatException) {
                }
                // Negative input is clamped, so "-3" stores 0 and cannot be mistaken for the -1
                // show-all marker.
                if (value < 0) value = 0
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putInt(key, value)
                        .apply()
                API.renderEventsObs.update()
                PastureMapApplication.logEvent(
                        eventKey,
                        "show_all" to false,
                        "move_count" to value
                )
            }
        }
    })
    // When the flag is true, -1 is stored; when it is false, the last kept count is stored again,
    // so toggling the flag never loses the typed number.
    lifecycle.bind(bond) {
        // -1 stands for showing all moves
        if (it) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt(key, -1)
                    .apply()
            PastureMapApplication.logEvent(
                    eventKey,
                    "show_all" to true,
                    "move_count" to -1
            )
        } else {
            // Turning show-all off stores the last typed count, or the count shown if nothing was
            // typed.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt(key, value)
                    .apply()
            PastureMapApplication.logEvent(
                    eventKey,
                    "show_all" to false,
                    "move_count" to value
            )
        }
        // Runs after both branches, so the map re-renders on every flag change, including the
        // first value delivered by bind.
        API.renderEventsObs.update()
    }
}

fun View.visibleIfAddingAnimals(bond: MutableObservableProperty<Boolean>) {
    // True sets half alpha and disables the view; false restores full alpha and enables it.
    lifecycle.bind(bond) {
        if (it) {
            alpha = 0.5f
            isEnabled = false
        } else {
            alpha = 1f
            isEnabled = true
        }
    }

}

/*
 * Builds date and time pickers for herd events and computes the earliest and latest dates those
 * pickers allow. The button builders bind a button's label to a MutableObservableProperty<Date?>.
 * On click they open a material date or time dialog whose range comes from minDate and maxDate and
 * whose disabled days come from createDisabledDaysArray. A picked value is written back into the
 * same property, so the label refreshes through the binding. The VCActivity extensions open the
 * same dialogs without a button and pass the changed Calendar to a callback, while the min/max
 * functions derive bounds from herds' move-in, move-out and planned-move records.
 */
package com.obranor.pasturemap.util

import android.view.ViewGroup
import android.widget.Button
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.date.toCalendar
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.observable.property.bind
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.obranor.pasturemap.R
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Pasture
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import org.jetbrains.anko.button
import org.jetbrains.anko.textResource
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.LinkedList
import java.util.TimeZone

/**
 * Returns the default zone's long display name in the default locale, not its ID.
 */
fun getCurrentTimezone(): String = TimeZone.getDefault().displayName

/**
 * Used by maxPlannedMoveDate as the fallback upper bound and as the ranking value for herds with
 * no dated next planned move.
 */
const val distantFuture = 32503723200000L

/**
 * Durations in milliseconds; oneDay is added as is when stepping days, so a day is always treated
 * as exactly 24 hours.
 */
const val oneSecond = 1000L
const val oneMinute = oneSecond*60L
const val oneHour = oneMinute*60L
const val oneDay = oneHour*24L
const val february1st2017 = 1485907200000L
const val november1st2017 = 1509494400000L
const val november2nd2017 = 1509580800000L
const val november5th2017 = 1509840000000L
const val november10th2017 = 1510272000000L

/**
 * Subtracts the local hour, minute and second of now, or of the current time when null, to reach
 * that day's start, then adds one day minus one second. Example: 14:30:15.000 becomes 00:00:00.000
 * and then 23:59:59.000 the same day. It is the default cap in the move-date bound functions.
 */
fun endOfDay(now: Date? = null): Long {
    val day = now ?: Date()
    return day.time -
            day.hours*60L*60L*1000L -
            day.minutes*60L*1000L -
            day.seconds*1000L +
            oneDay -
            oneSecond
}

/**
 * Zeroes seconds and milliseconds, so 10:15:45.300 becomes 10:15:00.000; it truncates and never
 * moves up to the next minute. Null is returned unchanged.
 */
fun roundToMinutes(date: Date?): Date? {
    if (date == null) return date
    val calendar = date.toCalendar()
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

/**
 * Picks only the calendar day. The hour and minute of the existing value, or of now when the
 * property is null, are kept and seconds and milliseconds are zeroed. The result is written only
 * when validation returns true, so a rejected pick leaves both the property and the label
 * unchanged.
 */
fun ViewGroup.buttonDateInterval (minDate: Date, maxDate: Date, activity: VCActivity, pasture: Pasture?, recordDateObs: MutableObservableProperty<Date?>, dateFormat: DateFormat = defaultDateFormat, validation: (Date) -> Boolean): Button {
	val button = button {
        styleDefault()
        // The label follows every change of recordDateObs for as long as the button's lifecycle
        // lasts, including writes made by the picker below.
        lifecycle.bind(recordDateObs) {
            when {
                it == null -> {
                    textResource = R.string.no_date_set
                }
                else -> {
                    text = dateFormat.format(it)
                }
            }
        }

        // Ignore clicks that come within a second of the previous one
        var lastTime = 0L
        setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if(currentTime - lastTime > 1000) {
                // A new calendar is built on each click, so a cancelled dialog leaves no trace;
                // the picker opens on the current value's day or on today.
                val calendar = recordDateObs.value?.toCalendar() ?: GregorianCalendar()
                val picker = DatePickerDialog.newInstance({ pickerView, year, month, day ->
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.DAY_OF_MONTH, day)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)

                    if(validation(calendar.time)) {
                        recordDateObs.value = calendar.time
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

                picker.minDate = Calendar.getInstance().apply {
                    timeInMillis = minDate.time
                }
                picker.maxDate = Calendar.getInstance().apply {
                    timeInMillis = maxDate.time
                }
                // An empty array is never passed on, so with no pasture or no exclusions in range
                // the dialog's disabledDays is left untouched.
                val disabledDays = createDisabledDaysArray(pasture, minDate, maxDate)
                if (disabledDays.isNotEmpty()) {
                    picker.disabledDays = disabledDays
                }
                picker.version = DatePickerDialog.Version.VERSION_2
                picker.show(activity.supportFragmentManager, "DatePicker")
                // Set only after a dialog is shown, so ignored clicks don't extend the one-second
                // window.
                lastTime = currentTime
            }
        }
    }
    return button
}

/**
 * Shows the same dialog as the overload above, but takes activity first and has no validation, so
 * every picked day is written to recordDateObs.
 */
fun ViewGroup.buttonDateInterval (activity: VCActivity, minDate: Date, maxDate: Date, pasture: Pasture?, recordDateObs: MutableObservableProperty<Date?>, dateFormat: DateFormat = defaultDateFormat): Button {
    val button = button {
        styleDefault()
        lifecycle.bind(recordDateObs) {
            when {
                it == null -> {
                    textResource = R.string.no_date_set
                }
                else -> {
                    text = dateFormat.format(it)
                }
            }
        }

        // Ignore clicks that come within a second of the previous one
        var lastTime = 0L
        setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if(currentTime - lastTime > 1000) {
                val calendar = recordDateObs.value?.toCalendar() ?: GregorianCalendar()
                val picker = DatePickerDialog.newInstance({ pickerView, year, month, day ->
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.DAY_OF_MONTH, day)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)

                    // Written unconditionally; bounds are enforced only through the dialog's min,
                    // max and disabled days.
                    recordDateObs.value = calendar.time
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

                picker.minDate = Calendar.getInstance().apply {
                    timeInMillis = minDate.time
                }
                picker.maxDate = Calendar.getInstance().apply {
                    timeInMillis = maxDate.time
                }
                val disabledDays = createDisabledDaysArray(pasture, minDate, maxDate)
                if (disabledDays.isNotEmpty()) {
                    picker.disabledDays = disabledDays
                }
                picker.version = DatePickerDialog.Version.VERSION_2
                picker.show(activity.supportFragmentManager, "DatePicker")
                lastTime = currentTime
            }
        }
    }
    return button
}

/**
 * Picks only the time of day on the date already held, or on today when null. The label shows the
 * value clamped to the bounds: a value strictly between them as is, one at or past maxDate as
 * maxDate, and one at or before minDate as minDate. This display never changes the property
 * itself.
 */
fun ViewGroup.buttonTimeInterval (minDate: Date, maxDate: Date, activity: VCActivity, recordDateObs: MutableObservableProperty<Date?>, validation: (Date) -> Boolean): Button {
	val button = button {
        styleDefault()
        lifecycle.bind(recordDateObs) {
            when {
                it == null -> {
                    textResource = R.string.no_time_set
                }
                it.after(minDate) -> {
                    this.text = when {
                        it.before(maxDate) -> defaultTimeFormat.format(it)
                        else -> defaultTimeFormat.format(maxDate)
                    }
                }
                else -> this.text = defaultTimeFormat.format(minDate)
            }
        }

        // Ignore clicks that come within a second of the previous one
        var lastTime = 0L
        setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if(currentTime - lastTime > 1000) {
                val calendar = recordDateObs.value?.toCalendar() ?: GregorianCalendar()
                // The final false opens the dialog in 12-hour mode. The picked hour and minute
                // replace the calendar's own, seconds and milliseconds are zeroed, and validation
                // gates the write as in buttonDateInterval.
                val picker = TimePickerDialog.newInstance({ pickerView, hour, minute, second ->
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    if(validation(calendar.time)) {
                        recordDateObs.value = calendar.time
                    }
                },
                        when {
                            // The initial hour mirrors the label's clamping. For example, bounds
                            // of 08:00 and 17:00 with a value of 19:30 open the dialog at 17 h.
                            // The minute is chosen the same way below.
                            calendar.time.after(minDate) -> {
                                when {
                                    calendar.time.before(maxDate) -> {
                                        calendar.get(Calendar.HOUR_OF_DAY)
                                    }
                                    else -> maxDate.hours
                                }
                            }
                            else -> minDate.hours
                        },
                        when {
                            calendar.time.after(minDate) -> {
                                when {
                                    calendar.time.before(maxDate) -> {
                                        calendar.get(Calendar.MINUTE)
                                    }
                                    else -> maxDate.minutes
                                }
                            }
                            else -> minDate.minutes
                        },
                        false)
                // Picker bounds are applied when the current value lies outside the range or on a
                // bound's day.
                if (calendar.time.before(minDate) || calendar.time.displayDaysDifference(minDate) == 0) picker.setMinTime(minDate.hours, minDate.minutes, 0)
                if (calendar.time.after(maxDate) || calendar.time.displayDaysDifference(maxDate) == 0) picker.setMaxTime(maxDate.hours, maxDate.minutes, 0)
                picker.show(activity.supportFragmentManager, "TimePicker")
                lastTime = currentTime
            }
        }
    }
    return button
}

/**
 * Works like buttonTimeInterval without a button or click throttling. The caller's start calendar
 * is changed in place to the picked hour and minute and then passed to after, which runs only when
 * a time is picked.
 */
fun VCActivity.timePickerInterval (minDate: Date, maxDate: Date, start: Calendar, after: (Calendar)->Unit) {
    TimePickerDialog.newInstance({ pickerView, hour, minute, second ->
        start.set(Calendar.HOUR_OF_DAY, hour)
        start.set(Calendar.MINUTE, minute)
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        after(start)
    },
            when {
                start.time.after(minDate) -> {
                    when {
                        start.time.before(maxDate) -> {
                            start.get(Calendar.HOUR_OF_DAY)
                        }
                        else -> maxDate.hours
                    }
                }
                else -> minDate.hours
            },
            when {
                start.time.after(minDate) -> {
                    when {
                        start.time.before(maxDate) -> {
                            start.get(Calendar.MINUTE)
                        }
                        else -> maxDate.minutes
                    }
                }
                else -> minDate.minutes
            },
            false)
            .apply {
                if (start.time.before(minDate) || start.time.displayDaysDifference(minDate) == 0) setMinTime(minDate.hours, minDate.minutes, 0)
                if (start.time.after(maxDate) || start.time.displayDaysDifference(maxDate) == 0) setMaxTime(maxDate.hours, maxDate.minutes, 0)
                show(this@timePickerInterval.supportFragmentManager, "TimePicker")
            }
}

/**
 * Date counterpart of timePickerInterval. start supplies the initial day, is changed in place to
 * the picked year, month and day with seconds and milliseconds zeroed, and is then passed to
 * after. Range and disabled days are set as in buttonDateInterval.
 */
fun VCActivity.datePickerInterval (minDate: Date, maxDate: Date, pasture: Pasture?, start: Calendar, after: (Calendar)->Unit) {
    val picker = DatePickerDialog.newInstance({ pickerView, year, month, day ->
        start.set(Calendar.YEAR, year)
        start.set(Calendar.MONTH, month)
        start.set(Calendar.DAY_OF_MONTH, day)
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        after(start)
    }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).apply {
        this.minDate = Calendar.getInstance().apply {
            timeInMillis = minDate.time
        }
        this.maxDate = Calendar.getInstance().apply {
            timeInMillis = maxDate.time
        }
        val disabledDays = createDisabledDaysArray(pasture, minDate, maxDate)
        if (disabledDays.isNotEmpty()) {
            this.disabledDays = disabledDays
        }
        this.version = DatePickerDialog.Version.VERSION_2
        show(supportFragmentManager, "DatePicker")
    }
}

/**
 * Walks each exclusion from its start instant in 24-hour steps while at or before its end, keeping
 * only instants strictly between minDate and maxDate. Example: an exclusion from day 1 10:00 to
 * day 3 09:00 yields day 1 10:00 and day 2 10:00, because day 3 10:00 is past the end. A null
 * pasture or a null exclusion list gives an empty array.
 */
fun createDisabledDaysArray(pasture: Pasture?, minDate: Date, maxDate: Date): Array<Calendar> {
    if(pasture == null) return emptyArray<Calendar>()
    val disabledDays = LinkedList<Calendar>()
    pasture.allExclusions?.forEach {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = it.startDate.time

        while (calendar.timeInMillis <= it.endDate.time) {
            // A separate calendar is kept for each day because the loop keeps advancing calendar.
            val calendarToAdd = Calendar.getInstance()
            calendarToAdd.timeInMillis = calendar.timeInMillis
            if(calendar.time.after(minDate) && calendar.time.before(maxDate)) {
                disabledDays.add(calendarToAdd)
            }
            calendar.timeInMillis = calendar.timeInMillis + oneDay
        }
    }
    return disabledDays.toTypedArray()
}

/**
 * Earliest allowed move-out is one hour after the latest dated linked move-in, so a move-in at
 * 08:00 gives 09:00. Returns null when no linked move-in has a date, or when that hour lands after
 * maxDatetime, as with a 23:30 move-in against the default end of today.
 */
fun minMoveOutDate(
        event: Event,
        herds: List<Herd>,
        maxDatetime: Long = com.obranor.pasturemap.util.endOfDay()): Date? {
    val latestMoveInDate = event.getLinkedMoveInsForMoveOut(herds)
        .mapNotNull { it.recordDate }
        .maxOrNull() ?: return null
    val newDate = latestMoveInDate.time + oneHour
    return when {
        newDate <= maxDatetime -> Date(latestMoveInDate.time + oneHour)
        else -> null
    }
}

fun maxMoveOutDate(
        event: Event,
        herds: List<Herd>,
        maxDatetime: Long = com.obranor.pasturemap.util.endOfDay()): Date {
    // When every herd has a later move-out, or every herd still has live animals, the bound is the
    // earliest move-in at or after the event across herds, falling back to maxDatetime. An empty
    // herds list satisfies all and so also gets maxDatetime. Otherwise the event's own date is the
    // limit.
    return when {
        herds.all { it.getMoveOutAfter(event) != null }
                || herds.all { it.liveAnimals.isNotEmpty() } -> {
            herds
                .mapNotNull { it.getMoveInAfterOrAt(event)?.first?.recordDate }
                .minOrNull()
                ?: Date(maxDatetime)
        }
        else -> event.recordDate ?: Date(maxDatetime)
    }
}

/**
 * The earliest move-out at or before the event. Without one, the current season start is used,
 * then the ranch's season start; null when neither is set.
 */
fun minMoveInDate(event: Event, herds: List<Herd>): Date? {
    // Herds without a dated move-out at or before the event are skipped, so the fallbacks apply
    // only when no herd has one.
    return herds
        .mapNotNull { it.getMoveOutBeforeOrAt(event)?.first?.recordDate }
        .minOrNull()
        ?: TabsVC.currentSeason?.startDate ?: SyncHelper.ranchObs.value.seasonStartDate
}

fun maxMoveInDate(
        event: Event,
        herds: List<Herd>,
        linkedMoveOutEvent: Event? = null,
        maxDatetime: Long = com.obranor.pasturemap.util.endOfDay()): Date {
    // An explicit linkedMoveOutEvent with a date takes precedence; otherwise the earliest dated
    // linked move-out is used. One hour is subtracted, so a 15:00 move-out gives 14:00. With no
    // date at all, the cap is maxDatetime.
    return Date((linkedMoveOutEvent?.recordDate ?: event.getLinkedMoveOutsForMoveIn(herds)
        .mapNotNull { it.recordDate }
        .minOrNull())
        ?.let { it.time - oneHour }
        ?: maxDatetime
    )
}

fun minPlannedMoveDate(
        event: Event,
        herds: List<Herd>,
        performingPlannedMove: Boolean = false): Date? {
    val possibleDates = mutableListOf<Long>()

    // Each of these three picks the herd entry with the latest date, ranking missing or undated
    // entries as 0L; with no herds the result is null.
    val latestPlannedMove = herds
        .map { it.getLatestPlannedMove()?.first }
        .maxByOrNull { it?.recordDate?.time ?: 0L }

    val latestMoveIn = herds
        .map { it.getLatestMoveIn()?.first }
        .maxByOrNull { it?.recordDate?.time ?: 0L }

    val latestMoveOut = herds
        .map { it.getLatestMoveOut()?.first }
        .maxByOrNull { it?.recordDate?.time ?: 0L }

    // Now is always a candidate, so the result is never earlier than the current time. A missing
    // move-in or move-out adds 0L instead.
    possibleDates.add(Date().time)
    possibleDates.add(latestMoveIn?.recordDate?.time?.plus(oneHour) ?: 0L)
    possibleDates.add(latestMoveOut?.recordDate?.time ?: 0L)

    // When carrying out a planned move, the answer is the latest of now, the move-in plus an hour,
    // and the move-out, or null once that passes the end of today. Example: now at 10:00, move-in
    // at 09:30 and move-out at 08:00 give 10:30.
    if (performingPlannedMove) {
        val result = possibleDates.maxOrNull() ?: 0L
        return when {
            result <= com.obranor.pasturemap.util.endOfDay() -> Date(result)
            else -> null
        }
    } else {
        // An event that already has a date keeps that date as its minimum, bypassing every
        // candidate.
        event.recordDate?.let { return it }
        // Otherwise the latest planned move plus one hour also competes, so a new planned move
        // lands at least an hour after the previous one.
        possibleDates.add(latestPlannedMove?.recordDate?.time?.plus(oneHour) ?: 0L)
    }

    return Date(possibleDates.maxOrNull() ?: 0L)
}

fun maxPlannedMoveDate(event: Event, herds: List<Herd>): Date {
    // Missing or undated next planned moves rank as distantFuture, so the earliest dated one wins.
    // The bound is an hour before it, so next moves at 12:00 and 16:00 give 11:00.
    val nextPlannedMove = herds
        .map { it.getNextPlannedMove(event)?.first }
        .minByOrNull { it?.recordDate?.time ?: distantFuture }
    return nextPlannedMove?.recordDate?.let { Date(it.time - oneHour) }
        ?: Date(distantFuture)
}

/**
 * Without a move-out, the bound is the season start, taken from the current season and then from
 * the ranch, and it is null when neither is set. With a move-out, it is one hour after the latest
 * dated move-in, null if that passes the end of today, and the season start when no move-in has a
 * date.
 */
fun minCullLastAnimalDate(herds: List<Herd>, shouldMoveOut: Boolean): Date? {
    return when {
        !shouldMoveOut -> {
            TabsVC.currentSeason?.startDate ?: SyncHelper.ranchObs.value.seasonStartDate
        }
        else -> {
            val latestMoveIn = herds
                .map { it.getLatestMoveIn()?.first }
                .maxByOrNull { it?.recordDate?.time ?: 0L }
            when {
                latestMoveIn?.recordDate != null -> {
                    val newDate = latestMoveIn.recordDate!!.time + oneHour
                    when {
                        newDate <= com.obranor.pasturemap.util.endOfDay() -> {
                            Date(newDate)
                        }
                        else -> null
                    }
                }
                else -> TabsVC.currentSeason?.startDate ?: SyncHelper.ranchObs.value.seasonStartDate
            }
        }
    }
}

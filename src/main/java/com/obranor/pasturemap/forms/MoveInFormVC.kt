/*
 * Records or edits a move-in event, which places one or more herds in a pasture. The view
 * controller seeds observable properties from the event, and the view binds the date and time
 * pickers, detail fields, notes and image selector to them. save() writes those values back inside
 * a single realm transaction. In that transaction editOrSplitEvent either edits the event in place
 * or takes the leaving herds out and builds a new move-in event. The allowed date range is
 * computed once at construction. It clamps recordDateObs when the view is built, and if either
 * bound is null the form is skipped with onComplete(true). After a save, the controller either
 * pushes and completes or hands control to onMove, depending on movingHerdFromParent.
 */
package com.obranor.pasturemap.forms

import android.content.res.Resources
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.lightningkite.kotlin.anko.Validation
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.validOrSnackbar
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.date.toCalendar
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.HerdSnapshot
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleDateTime
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleDefaultDetails
import com.obranor.pasturemap.ui.bindEditable
import com.obranor.pasturemap.ui.layoutDetails
import com.obranor.pasturemap.ui.layoutForm
import com.obranor.pasturemap.ui.layoutHerdName
import com.obranor.pasturemap.ui.layoutImageSelector
import com.obranor.pasturemap.util.EVENT_EVENT_CREATED
import com.obranor.pasturemap.util.EVENT_EVENT_EDITED
import com.obranor.pasturemap.util.addExclusionValidations
import com.obranor.pasturemap.util.createDisabledDaysArray
import com.obranor.pasturemap.util.deleteEventAndLinkedEvents
import com.obranor.pasturemap.util.displayDaysDifference
import com.obranor.pasturemap.util.editOrSplitEvent
import com.obranor.pasturemap.util.forageFromDisplay
import com.obranor.pasturemap.util.forageToDisplay
import com.obranor.pasturemap.util.maxMoveInDate
import com.obranor.pasturemap.util.minMoveInDate
import com.obranor.pasturemap.util.minMoveOutDate
import com.obranor.pasturemap.util.minPlannedMoveDate
import com.obranor.pasturemap.util.resourceStringUnitForage
import com.obranor.pasturemap.util.roundToMinutes

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.locationManager
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.support.v4.nestedScrollView

/**
 * Form controller for a single move-in event. When movingHerdFromParent is true, save() skips both
 * inserting the edited event and pushing, and calls onMove instead of onComplete.
 * onComplete(false) follows a close, save or delete. onComplete(true) is called only when no valid
 * date range exists.
 */
class MoveInFormVC(
    var herds: List<Herd>,
    private val movingHerdFromParent: Boolean = false,
    val ranch: Ranch,
    val pasture: Pasture,
    val event: Event,
    val internalNote: InternalNote? = null,
    val onMove: () -> Unit,
    val onComplete: (cancelled: Boolean) -> Unit
) : AnkoViewController() {
    /**
     * A new event with no recordDate starts at the current moment. save() rounds this value to
     * minutes before storing it.
     */
    private val recordDateObs = StandardObservableProperty(event.recordDate ?: Date())
    internal val grazingTimeObs = StandardObservableProperty(event.grazingTime)
    internal val percentUtilizationObs = StandardObservableProperty(event.percentUtilization)
    /**
     * Forage is held in display units chosen by API.useMetric, and save() converts it back with
     * forageFromDisplay.
     */
    internal val forageObs = StandardObservableProperty(event.forage?.let { it.forageToDisplay(API.useMetric) })
    internal val notesObs = StandardObservableProperty(event.notes)
    internal val locationObs = StandardObservableProperty(event.location)
    val photoUriObs = StandardObservableProperty(event.validPhotoUri)
    /**
     * Every input shares this flag, so editing is enabled or disabled as a whole according to the
     * ranch.
     */
    val editableObs = StandardObservableProperty(ranch.isEditable)

    /**
     * Property initializers and init blocks run in declaration order. The paddock is therefore
     * filled in before linkedMoveOutEvents and the date bounds below are computed.
     */
    init {
        if (event.paddockUuid == null) {
            event.paddockUuid = pasture.uuid
        }
    }

    /**
     * Move-out events tied to this move-in across the given herds. They drive showDelete and
     * decide whether delete removes them together with the event.
     */
    private val linkedMoveOutEvents = event.getLinkedMoveOutsForMoveIn(herds)

    /**
     * Delete is offered only for an editable ranch, an event that already has a recordDate, and at
     * least one linked move-out.
     */
    val showDelete: Boolean = ranch.isEditable
            && event.recordDate != null
            && linkedMoveOutEvents.isNotEmpty()

    /**
     * For an unplanned move the lower bound is the later of two dates: the move-in minimum, and,
     * for a new event, the move-out minimum for a probe event placed in the paddock of the first
     * herd's latest move-in. Null only if both are null. herds.first() throws if herds is empty.
     */
    val minDate: Date? = if (event.planned) {
        minPlannedMoveDate(event, herds, true)
    } else {
        // Example: if minMoveInDate gives 1 March and the probe's move-out minimum is 3 March,
        // maxByOrNull keeps 3 March. If the event already has a recordDate, the probe entry is
        // null and only the move-in minimum counts.
        listOf(
            minMoveInDate(event, herds),
            if (event.recordDate == null) minMoveOutDate(Event().apply { paddockUuid = herds.first().getLatestMoveIn()?.first?.paddockUuid }, herds) else null
        ).filterNotNull()
            .maxByOrNull { it.time }
    }

    /**
     * A planned event takes its upper bound from minPlannedMoveDate with the same arguments as
     * minDate. An unplanned event uses maxMoveInDate. A null result from either bound makes
     * createView call onComplete(true) instead of building the form.
     */
    val maxDate: Date? = if (event.planned) {
        minPlannedMoveDate(event, herds, true)
    } else {
        maxMoveInDate(event, herds)
    }

    /**
     * The screen title is the display text of the event's record type.
     */
    override fun getTitle(resources: Resources): String {
        return event.recordType.display
    }

    /**
     * Builds the form through layoutForm. It passes a close action that hides the keyboard and
     * completes, a save action wrapped in validation, and a delete action. The content is built
     * only when both date bounds exist.
     */
    override fun createView(ui: AnkoContext<VCActivity>): View {
        // A single list is reused for every save attempt. It is cleared at the start of each
        // attempt so that results from an earlier date do not carry over.
        val validations = ArrayList<Validation>()
        return ui.layoutForm(
            PastureMapApplication.context.resources.getString(R.string.move_in),
            { context.hideSoftInput(); onComplete(false) },
            { runningObs ->
                validations.clear()
                // Exclusion checks depend on the pasture and the date currently chosen, so they
                // are rebuilt on each tap rather than once.
                addExclusionValidations(pasture, recordDateObs.value, validations)
                // save() runs only when validOrSnackbar returns true.
                if (validations.validOrSnackbar(this)) {
                    context.hideSoftInput()
                    try {
                        // runningObs is reset on both the success and failure paths, so a thrown
                        // exception cannot leave the form stuck in its running state.
                        runningObs.value = true
                        save()
                        runningObs.value = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runningObs.value = false
                        // The snackbar falls back to toString() when the exception has no message.
                        snackbar(e.message ?: e.toString())
                    }
                }
            },
            {
                context.hideSoftInput()
                // With linked move-outs present, the event and those move-outs are deleted
                // together. Otherwise only this event is deleted. The snackbar and
                // onComplete(false) follow in either case.
                if (linkedMoveOutEvents.isNotEmpty()) {
                    deleteEventAndLinkedEvents(
                        event,
                        linkedMoveOutEvents,
                        herds
                    )
                } else {
                    event.delete()
                }
                snackbar(R.string.event_deleted)
                onComplete(false)
            },
            editableObs,
            {},
            showDelete = showDelete
        ) {
            nestedScrollView {
                // Smart casts do not apply to these class properties, which is why the !!
                // operators below are needed even inside this check.
                if (minDate != null && maxDate != null) {
                    verticalLayout {
                        padding = dip(16)
                        layoutHerdName(herds)
                        // Clamps the starting date into the allowed range before any label binds
                        // to it. Example: the value is now and maxDate is yesterday, so the value
                        // becomes maxDate. The minimum is applied first, so if minDate were after
                        // maxDate the maximum would win.
                        if (minDate!!.after(recordDateObs.value)) recordDateObs.value = minDate
                        if (maxDate!!.before(recordDateObs.value)) recordDateObs.value = maxDate

                        linearLayout {
                            gravity = Gravity.CENTER_VERTICAL
                            textView {
                                styleDefault()
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                                textResource = R.string.move_in_date
                                textColorResource = R.color.colorQuietText
                            }.layoutParams =
                                LinearLayout.LayoutParams(0, wrapContent, 1f)

                            textView {
                                styleDateTime()
                                textColorResource = R.color.colorPrimaryNew

                                // Both the date label and the time label bind to recordDateObs.
                                // Picking a date keeps the time of day, and picking a time keeps
                                // the date.
                                lifecycle.bind(recordDateObs) {
                                    text = DateFormat.getDateInstance().format(it)
                                }

                                // Ignores repeated taps within a second.
                                setOnClickListener(object : View.OnClickListener {
                                    // The counter starts at 0, so the first tap always opens the
                                    // dialog.
                                    var lastTime = 0L

                                    override fun onClick(v: View?) {
                                        val now = System.currentTimeMillis()
                                        if (now - lastTime > 1000L) {
                                            ui.owner.let { activity ->
                                                recordDateObs.value.let { it?.toCalendar() ?: GregorianCalendar() }.let { calendar ->
                                                    DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
                                                        calendar.set(Calendar.YEAR, year)
                                                        calendar.set(Calendar.MONTH, monthOfYear)
                                                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                                                        // Seconds and milliseconds are zeroed, so the stored
                                                        // moment falls on a whole minute.
                                                        calendar.set(Calendar.SECOND, 0); calendar.set(Calendar.MILLISECOND, 0)
                                                        var valid = true
                                                        // When a current season is set and does not contain
                                                        // the chosen moment, a snackbar is shown and
                                                        // recordDateObs is left unchanged. When no season is
                                                        // set, any date in the picker's range is accepted.
                                                        val seasonInterval = TabsVC.currentSeason

                                                        if (seasonInterval != null) {
                                                            if (!seasonInterval.contains(calendar.time)) {
                                                                this@verticalLayout.snackbar(R.string.validation_date_must_be_in_season)
                                                                valid = false
                                                            }
                                                        }

                                                        if (valid) {
                                                            recordDateObs.value = calendar.time
                                                        }

                                                    }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).let { dialog ->
                                                        dialog.setMinDate(Calendar.getInstance().apply { timeInMillis = minDate.time })
                                                        dialog.setMaxDate(Calendar.getInstance().apply { timeInMillis = maxDate.time })

                                                        // Days excluded for this pasture within the range
                                                        // are disabled. setDisabledDays is called only when
                                                        // there is at least one such day.
                                                        val disabled = createDisabledDaysArray(pasture, minDate, maxDate)

                                                        if (disabled.isNotEmpty()) dialog.setDisabledDays(disabled)

                                                        dialog.setVersion(DatePickerDialog.Version.VERSION_2)

                                                        dialog.show(activity.supportFragmentManager, "DatePicker")
                                                    }
                                                }
                                            }
                                            // lastTime is updated only after a tap that passed the
                                            // check. Example: a tap at 5000 ms opens the picker, a
                                            // tap at 5800 ms is ignored, and a tap at 6100 ms
                                            // opens it again.
                                            lastTime = now
                                        }
                                    }
                                })
                            }.layoutParams =
                                LinearLayout.LayoutParams(dip(128), wrapContent)
                        }.layoutParams =
                            LinearLayout.LayoutParams(matchParent, wrapContent).apply { bottomMargin = dip(16) }

                        linearLayout {
                            gravity = Gravity.CENTER_VERTICAL
                            textView {
                                styleDefault()
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                                textResource = R.string.move_in_time
                                textColorResource = R.color.colorQuietText
                            }.layoutParams =
                                LinearLayout.LayoutParams(0, wrapContent, 1f)

                            textView {
                                styleDateTime()
                                textColorResource = R.color.colorPrimaryNew

                                lifecycle.bind(recordDateObs) {
                                    text = DateFormat.getTimeInstance(DateFormat.SHORT).format(it)
                                }

                                // Ignores repeated taps within a second.
                                setOnClickListener(object : View.OnClickListener {
                                    var lastTime = 0L

                                    override fun onClick(v: View?) {
                                        val now = System.currentTimeMillis()
                                        if (now - lastTime > 1000L) {
                                            ui.owner.let { activity ->
                                                recordDateObs.value.let { it?.toCalendar() ?: GregorianCalendar() }.let { calendar ->

                                                    val startHour =
                                                        if (calendar.time.after(minDate)) {
                                                            if (calendar.time.before(maxDate)) {
                                                                calendar[Calendar.HOUR_OF_DAY]
                                                            } else {
                                                                // Date.hours and Date.minutes read the bound in the
                                                                // device's local time zone, as the Calendar fields
                                                                // above do.
                                                                maxDate.hours
                                                            }
                                                        } else {
                                                            minDate.hours
                                                        }

                                                    // The same rule as startHour, applied to minutes, so
                                                    // hour and minute always come from the same source.
                                                    val startMinute =
                                                        if (calendar.time.after(minDate)) {
                                                            if (calendar.time.before(maxDate)) {
                                                                calendar[Calendar.MINUTE]
                                                            } else {
                                                                maxDate.minutes
                                                            }
                                                        } else {
                                                            minDate.minutes
                                                        }

                                                    // The final argument turns off 24-hour mode, so the
                                                    // picker shows AM and PM.
                                                    TimePickerDialog.newInstance({ _, hourOfTheDay, minute, _ ->

                                                        calendar.set(Calendar.HOUR_OF_DAY, hourOfTheDay)
                                                        // Only the hour and minute change, so the date
                                                        // chosen earlier is kept.
                                                        calendar.set(Calendar.MINUTE, minute)
                                                        calendar.set(Calendar.SECOND, 0); calendar.set(Calendar.MILLISECOND, 0)

                                                        var valid = true

                                                        // The season check matches the one in the date
                                                        // picker, so an out-of-season time leaves
                                                        // recordDateObs unchanged.
                                                        val seasonInterval = TabsVC.currentSeason

                                                        if (seasonInterval != null) {
                                                            if (!seasonInterval.contains(calendar.time)) {
                                                                this@verticalLayout.snackbar(R.string.validation_date_must_be_in_season)
                                                                valid = false
                                                            }
                                                        }

                                                        if (valid) {
                                                            recordDateObs.value = calendar.time
                                                        }

                                                    }, startHour, startMinute, false).apply {
                                                        // Time limits are applied when the stored moment
                                                        // lies outside the bounds or on a bound's day.
                                                        if (calendar.time.before(minDate) || calendar.time.displayDaysDifference(minDate) == 0) {
                                                            setMinTime(minDate.hours, minDate.minutes, 0)
                                                        }
                                                        if (calendar.time.after(maxDate) || calendar.time.displayDaysDifference(maxDate) == 0) {
                                                            setMaxTime(maxDate.hours, maxDate.minutes, 0)
                                                        }
                                                        show(activity.supportFragmentManager, "TimePicker")
                                                    }
                                                }
                                            }
                                            lastTime = now
                                        }
                                    }
                                })
                            }.layoutParams =
                                LinearLayout.LayoutParams(dip(128), wrapContent)
                        }.layoutParams =
                            LinearLayout.LayoutParams(matchParent, wrapContent).apply { bottomMargin = dip(16) }

                        // Grazing time, shown in days, is read and written through grazingTimeObs
                        // and saved as entered.
                        layoutDetails(
                            ui,
                            R.string.planned_grazing_time,
                            R.string.unit_days,
                            grazingTimeObs,
                            null,
                            editableObs
                        )
                        // The forage unit label follows API.useMetric, matching the conversion
                        // applied to forageObs.
                        layoutDetails(
                            ui,
                            R.string.forage,
                            resourceStringUnitForage(API.useMetric),
                            forageObs,
                            null,
                            editableObs
                        )

                        verticalLayout {
                            gravity = Gravity.CENTER
                            textView {
                                verticalPadding = dip(8)
                                styleDefault()
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                                gravity = Gravity.START
                                textColorResource = R.color.colorQuietText
                                setText(R.string.notes)
                            }.layoutParams =
                                LinearLayout.LayoutParams(matchParent, wrapContent)

                            // The notes field stays in sync with notesObs in both directions. The
                            // watcher writes only when the text differs, and the binding calls
                            // setText only when the value is non-null and differs. This stops the
                            // watcher and the binding from triggering each other in a loop.
                            editText {
                                styleDefaultDetails()
                                gravity = Gravity.TOP or Gravity.START
                                minLines = 1
                                maxLines = 99
                                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                // A null note shows as an empty field. Text the user types is
                                // still written back through the watcher.
                                setText(notesObs.value ?: "")

                                addTextChangedListener(object : TextWatcher {
                                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                                        if (notesObs.value != text && text != null)
                                            notesObs.value = text.toString()
                                    }

                                    override fun afterTextChanged(p0: Editable?) {}

                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                                })

                                lifecycle.bind(notesObs) {
                                    // Notes set to null leave the field as it is.
                                    if (notesObs.value != null && notesObs.value != text.toString())
                                        setText(notesObs.value)
                                }
                                // Editing is enabled or disabled together with the other inputs
                                // through editableObs.
                                bindEditable(editableObs)
                            }.layoutParams =
                                LinearLayout.LayoutParams(matchParent, wrapContent)
                        }.layoutParams =
                            LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                verticalMargin = dip(8)
                            }
                        layoutImageSelector(
                            ui.owner,
                            editableObs,
                            photoUriObs,
                            {
                                // Location is stored only after fine location permission is
                                // granted. Without permission, locationObs keeps its earlier
                                // value.
                                ui.owner.requestPermission("android.permission.ACCESS_FINE_LOCATION") { granted ->
                                    if (granted) {
                                        // A null last-known GPS fix leaves locationObs unchanged.
                                        this@verticalLayout.context.locationManager.getLastKnownLocation("gps")?.let { location ->
                                            locationObs.value = LatLng(location.latitude, location.longitude)
                                        }
                                    }
                                }
                            },
                            {
                                // Photo changes are persisted and pushed at once in their own
                                // transaction, separately from save(). They use the same
                                // patch-or-post rule but log no analytics event.
                                PastureMapApplication.realm.executeTransaction { bgRealm ->
                                    if (event.recordDate != null && event.method != "post") {
                                        event.method = "patch"
                                        event.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint/${event.uuid}"
                                    } else {
                                        event.method = "post"
                                        event.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint"
                                    }
                                    event.paddockUuid = pasture.uuid
                                    event.savePhoto(photoUriObs)
                                    bgRealm.insertOrUpdate(event)
                                }
                                API.doPush()
                            }
                        )
                    }
                } else {
                    // Without a usable date range no form is shown, and the caller is told the
                    // form was cancelled.
                    onComplete(true)
                }
            }
        }
    }

    /**
     * Applies the form's values inside one realm transaction. editOrSplitEvent compares the form's
     * herds with the event's current herds. Its first lambda rewrites the event in place. Its
     * second lambda receives the herds to leave, removes them from the event and builds a new
     * move-in event for the form's herds. After the transaction ends, the controller either calls
     * onMove or pushes and calls onComplete(false).
     */
    fun save() {
        // The date is rounded once, so the edited event and any new event share exactly the same
        // minute.
        val date = roundToMinutes(recordDateObs.value)
        PastureMapApplication.realm.executeTransaction { bgRealm ->
            herds.let { herds -> herds.map { it.uuid } }.let { givenHerdUuids ->
                editOrSplitEvent(givenHerdUuids, event.herdUuids.toList(), {
                    event.apply {
                        recordType = Event.Type.MoveIn
                        forage = forageObs.value?.forageFromDisplay(API.useMetric)
                        grazingTime = grazingTimeObs.value
                        notes = notesObs.value
                        location = locationObs.value
                        percentUtilization = percentUtilizationObs.value
                        // A completion time is set only when task details exist and have none, so
                        // an earlier completion time is kept.
                        if (taskDetails?.datetimeCompleted == null) taskDetails?.datetimeCompleted = Date()

                        // Ensure event knows how many and what herds are assigned.
                        herdUuids.clear()
                        herdUuids.addAll(givenHerdUuids)
                        herdSnapshots.clear()
                        givenHerdUuids.forEach { uuid ->
                            herdSnapshots.add(HerdSnapshot().also { it.herdUuid = uuid })
                        }

                        // The test reads the recordDate as it was before this save. recordDate is
                        // assigned further down, and moving that assignment above this test would
                        // make a new event look already recorded.
                        if (event.recordDate != null && event.method != "post") {
                            method = "patch"
                            url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint/${event.uuid}"
                            // An edit and a creation log different analytics events.
                            PastureMapApplication.logEvent(EVENT_EVENT_EDITED(Event.Type.MoveIn))
                        } else {
                            method = "post"
                            url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint"
                            PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.MoveIn))
                        }
                        recordDate = date
                        // needsSync marks the event for the next push.
                        needsSync = true
                        // The old photo is cleared before the current one is saved, so a removed
                        // photo does not remain attached.
                        removePhotoIfNeeded(photoUriObs)
                        savePhoto(photoUriObs)
                    }
                }
                ) { toLeave ->
                    // Save created events.
                    event.takeOutHerds(toLeave)
                    // The new event copies every form value. It is always posted as a creation, to
                    // this pasture, at the same rounded date.
                    val moveInEvent = Event().apply {
                        recordType = Event.Type.MoveIn
                        forage = forageObs.value?.forageFromDisplay(API.useMetric)
                        grazingTime = grazingTimeObs.value
                        notes = notesObs.value
                        location = locationObs.value
                        percentUtilization = percentUtilizationObs.value
                        if (taskDetails?.datetimeCompleted == null) taskDetails?.datetimeCompleted = Date()

                        // Ensure event knows how many and what herds are assigned.
                        herdUuids.clear()
                        herdUuids.addAll(givenHerdUuids)
                        givenHerdUuids.forEach { uuid ->
                            herdSnapshots.add(HerdSnapshot().also { it.herdUuid = uuid })
                        }

                        recordDate = date
                        paddockUuid = pasture.uuid
                        needsSync = true
                        method = "post"
                        url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint"
                        PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.MoveIn))
                        removePhotoIfNeeded(photoUriObs)
                        savePhoto(photoUriObs)
                    }
                    // The new event is stored in the same transaction as the edit to the original.
                    bgRealm.insertOrUpdate(moveInEvent)
                }

                // When the move comes from a parent form, the edited event is not inserted here.
                if (!movingHerdFromParent)
                    bgRealm.insertOrUpdate(event)
            }
        }
        // This runs after the transaction has finished, so any push sees the stored changes.
        if (movingHerdFromParent) {
            onMove()
        } else {
            API.doPush()
            onComplete(false)
        }
    }
}

/*
 * Shows a form that records moving one or more herds from one pasture to another, then writes a
 * move-out event for the source pasture and a move-in event for the destination. The init block
 * first fills in missing paddock ids and works out the allowed date window. createView binds every
 * input to a StandardObservableProperty, and the move date and time pickers share recordDateObs.
 * When Save passes validation, save() copies those properties into the events inside one Realm
 * transaction and then calls API.doPush. The photo selectors can also store and push a single
 * event on their own, without Save, and onComplete reports that the form is closing.
 */
package com.obranor.pasturemap.forms

import android.content.res.Resources
import android.location.LocationManager
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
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
import com.obranor.pasturemap.models.CompoundMoveEvent
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.HerdSnapshot
import com.obranor.pasturemap.styleDateTime
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleDefaultDetails
import com.obranor.pasturemap.ui.layoutDetails
import com.obranor.pasturemap.ui.layoutForm
import com.obranor.pasturemap.ui.layoutHerdName
import com.obranor.pasturemap.ui.layoutImageSelector
import com.obranor.pasturemap.ui.layoutSectionTitle
import com.obranor.pasturemap.ui.bindEditable
import com.obranor.pasturemap.util.EVENT_EVENT_CREATED
import com.obranor.pasturemap.util.EVENT_EVENT_EDITED
import com.obranor.pasturemap.util.addEndOfDayValidation
import com.obranor.pasturemap.util.addExclusionValidations
import com.obranor.pasturemap.util.createDisabledDaysArray
import com.obranor.pasturemap.util.displayDaysDifference
import com.obranor.pasturemap.util.forageFromDisplay
import com.obranor.pasturemap.util.minMoveOutDate
import com.obranor.pasturemap.util.minPlannedMoveDate
import com.obranor.pasturemap.util.endOfDay
import com.obranor.pasturemap.util.resourceStringUnitForage
import com.obranor.pasturemap.util.roundToMinutes
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.locationManager
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * moveFromMap only adds an extra analytics log at the end of save(). onComplete gets false after a
 * cancel or a successful save, and true when createView finds no usable date window.
 */
class MoveFormVC(
        private val moveFromMap: Boolean,
        private val compoundMove: CompoundMoveEvent,
        val onComplete: (Boolean) -> Unit
) : AnkoViewController() {
    override fun getTitle(resources: Resources): String = resources.getString(R.string.move)

    //Out
    private val recordDateObs = StandardObservableProperty<Date>(Date())
    /**
     * Residual forage for the source pasture, in the units named by
     * resourceStringUnitForage(API.useMetric); save() converts it with forageFromDisplay, and null
     * stays null.
     */
    private val outForageObs = StandardObservableProperty<kotlin.Double?>(null)
    /**
     * Bound to the percent-utilization field and copied unchanged into the move-out event's
     * percentUtilization.
     */
    private val outPercentUtilizationObs = StandardObservableProperty<kotlin.Double?>(null)
    private val outEstimatedRecoveryTimeObs = StandardObservableProperty<kotlin.Double?>(null)
    private val outNotesObs = StandardObservableProperty<kotlin.String?>(null)
    /**
     * Shared by the out-photo selector and save(), which calls removePhotoIfNeeded and then
     * savePhoto with it on the move-out event.
     */
    private val outPhotoUriObs = StandardObservableProperty<String?>(null)
    /**
     * Set only from the last known GPS fix after location permission is granted; it stays null if
     * no fix exists.
     */
    private val outLocationObs = StandardObservableProperty<com.mapbox.mapboxsdk.geometry.LatLng?>(null)
    //In
    private val inForageObs = StandardObservableProperty<kotlin.Double?>(null)
    /**
     * Planned grazing in days from the destination's details field, stored as grazingTime on
     * whichever move-in event save() writes.
     */
    private val inGrazingTimeObs = StandardObservableProperty<kotlin.Double?>(null)
    private val inNotesObs = StandardObservableProperty<kotlin.String?>(null)
    private val inPhotoUriObs = StandardObservableProperty<String?>(null)
    /**
     * Same as outLocationObs but for the destination, copied into the move-in event's location.
     */
    private val inLocationObs = StandardObservableProperty<com.mapbox.mapboxsdk.geometry.LatLng?>(null)

    /**
     * Starts from the ranch's isEditable flag and is handed to the form, every details field and
     * both notes fields, so all inputs share one editable state.
     */
    val editableObs = StandardObservableProperty<Boolean>(compoundMove.ranch.isEditable)

    /**
     * Lower and upper bounds for the move date and time pickers; if either is null, the form
     * content closes itself with onComplete(true) instead of showing inputs.
     */
    val minDate: Date?
    val maxDate: Date?

    init {
        // Events without a paddock default to their pasture's uuid here, before anything else
        // reads them, so both events always carry a paddock when saved.
        if(compoundMove.fromEvent.paddockUuid == null)
            compoundMove.fromEvent.paddockUuid = compoundMove.fromPasture.uuid
        if(compoundMove.toEvent.paddockUuid == null)
            compoundMove.toEvent.paddockUuid = compoundMove.toPasture.uuid
        // A planned destination event takes its minimum from minPlannedMoveDate with
        // performingPlannedMove set; otherwise the minimum comes from minMoveOutDate on the source
        // event and the herds.
        minDate = if(compoundMove.toEvent.planned)
            minPlannedMoveDate(compoundMove.toEvent, compoundMove.herds, performingPlannedMove = true)
        else
            minMoveOutDate(compoundMove.fromEvent, compoundMove.herds)
        // For a planned move, maxDate is computed by the same call as minDate, so both bounds are
        // the same instant and the pickers offer only that date; otherwise the upper bound is
        // Date(endOfDay()).
        maxDate = if(compoundMove.toEvent.planned) minPlannedMoveDate(compoundMove.toEvent, compoundMove.herds, performingPlannedMove = true)
        else Date(endOfDay())
    }

    /**
     * Builds the whole form. Cancel hides the keyboard and reports false, and Save runs validation
     * and then save(). When the date window exists, the content is a scroll view with date and
     * time rows plus a From and a To section.
     */
    override fun createView(ui: AnkoContext<VCActivity>): View {
        // Reused across Save taps; the onSave handler clears it first, so each tap checks only
        // rules built from the current recordDateObs value.
        val validations = ArrayList<Validation>()
        val resources = PastureMapApplication.context.resources
        return ui.layoutForm(
                title = resources.getString(R.string.description_move_herd),
                onCancel = { context.hideSoftInput(); onComplete(false) },
                onSave = { runningObs ->
                    validations.clear()
                    addExclusionValidations(compoundMove.toPasture, recordDateObs.value, validations)
                    addEndOfDayValidation(recordDateObs.value, validations)
                    if (validations.validOrSnackbar(this)) {
                        // Reached only when validOrSnackbar accepts every validation added for the
                        // destination pasture's exclusions and the end-of-day rule.
                        context.hideSoftInput()
                        try {
                            // The running flag goes true before save() and back to false on both
                            // the success and the exception path, so the form is never left in the
                            // running state.
                            runningObs.value = true
                            // onComplete(false) runs only when save() returns normally. An
                            // exception is printed and shown, and the form stays open.
                            save()
                            runningObs.value = false
                            onComplete(false)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            runningObs.value = false
                            // Falls back to toString() when the exception has no message, so the
                            // snackbar always has text.
                            snackbar(e.message ?: e.toString())
                        }
                    }
                },
                editable = editableObs,
                onDelete = { },
                collapsingToolbar = { },
                loadHeader = false,
                content = {
                    nestedScrollView {
                        // Smart casts let the picker code below use minDate and maxDate as
                        // non-null Dates.
                        if (minDate != null && maxDate != null) {
                            verticalLayout {
                                padding = context.dip(16)
                                backgroundColor = ContextCompat.getColor(context, R.color.background)

                                layoutHerdName(compoundMove.herds)

                                // Raises the default record date to the window start. Example: if
                                // the form opens at 10:00 and minDate is tomorrow at 08:00,
                                // recordDateObs becomes tomorrow at 08:00 before the rows bind to
                                // it.
                                if(minDate.after(recordDateObs.value))
                                    recordDateObs.value = minDate

                                // Local copies captured by the click listeners below; dateProperty
                                // is the same object as recordDateObs, so the date and time rows
                                // edit one shared value.
                                val toPasture = compoundMove.toPasture
                                val dateProperty = recordDateObs

                                linearLayout {
                                    gravity = Gravity.CENTER_VERTICAL

                                    textView {
                                        styleDefault()
                                        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.normal_text))
                                        setText(R.string.move_date)
                                        textColorResource = R.color.colorQuietText
                                    }.lparams(width = 0) {
                                        weight = 1f
                                    }

                                    textView {
                                        styleDateTime()
                                        textColorResource = R.color.colorPrimaryNew
                                        // Redraws the date label each time recordDateObs changes,
                                        // including changes made by the time picker, in the
                                        // device's default date format.
                                        lifecycle.bind(dateProperty) {
                                            text = DateFormat.getDateInstance().format(it)
                                        }
                                        // Each listener keeps its own lastTime, so a tap opens the
                                        // picker only if more than 1000 ms have passed since this
                                        // row last opened one.
                                        setOnClickListener(object : View.OnClickListener {
                                            var lastTime: Long = 0

                                            override fun onClick(v: View) {
                                                val now = System.currentTimeMillis()

                                                // Example: opened at 5000 ms, a tap at 5600 ms is
                                                // ignored (600 is not over 1000) and a tap at 6200
                                                // ms opens it. The first tap always opens, since
                                                // lastTime starts at 0.
                                                if (now - lastTime > 1000) {
                                                    val manager = ui.owner
                                                    // Uses a Calendar built from the current record
                                                    // date, or a new GregorianCalendar if the value is
                                                    // null, so the dialog opens on the stored day.
                                                    val calendar = dateProperty.value?.toCalendar() ?: java.util.GregorianCalendar()
                                                    val dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                                                            com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                                                                calendar.set(Calendar.YEAR, year)
                                                                // Only year, month and day are replaced; hour and
                                                                // minute keep the earlier time, and seconds and
                                                                // milliseconds are set to zero.
                                                                calendar.set(Calendar.MONTH, monthOfYear)
                                                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                                                                calendar.set(Calendar.SECOND, 0)
                                                                calendar.set(Calendar.MILLISECOND, 0)
                                                                val date = calendar.time
                                                                // With no current season any picked date is
                                                                // accepted; otherwise a date outside
                                                                // TabsVC.currentSeason leaves recordDateObs
                                                                // unchanged and shows a snackbar.
                                                                if (TabsVC.currentSeason == null || TabsVC.currentSeason!!.contains(date))
                                                                    dateProperty.value = calendar.time
                                                                else
                                                                    this@verticalLayout.snackbar(R.string.validation_date_must_be_in_season)
                                                            },
                                                            calendar.get(Calendar.YEAR),
                                                            calendar.get(Calendar.MONTH),
                                                            calendar.get(Calendar.DAY_OF_MONTH)
                                                    )
                                                    // The dialog's selectable range is limited to
                                                    // minDate through maxDate; for a planned move these
                                                    // are equal, so only one day can be picked.
                                                    dpd.setMinDate(java.util.Calendar.getInstance().apply { timeInMillis = minDate.getTime() })
                                                    dpd.setMaxDate(java.util.Calendar.getInstance().apply { timeInMillis = maxDate.getTime() })
                                                    // Days that createDisabledDaysArray returns for the
                                                    // destination pasture inside the window are greyed
                                                    // out; an empty array leaves every day in range
                                                    // enabled.
                                                    val disabledDays = createDisabledDaysArray(toPasture, minDate, maxDate)
                                                    if (disabledDays.isNotEmpty()) dpd.disabledDays = disabledDays
                                                    dpd.version = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.Version.VERSION_2
                                                    dpd.show(manager.supportFragmentManager, "DatePicker")
                                                    // lastTime is updated only when a dialog is actually
                                                    // shown, so ignored taps do not extend the 1000 ms
                                                    // wait.
                                                    lastTime = now
                                                }
                                            }
                                        })
                                    }.lparams(width = context.dip(128))
                                }.lparams(width = matchParent) { bottomMargin = dip(16) }

                                linearLayout {
                                    gravity = Gravity.CENTER_VERTICAL

                                    textView {
                                        styleDefault()
                                        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.normal_text))
                                        setText(R.string.move_time)
                                        textColorResource = R.color.colorQuietText
                                    }.lparams(width = 0) {
                                        weight = 1f
                                    }

                                    textView {
                                        styleDateTime()
                                        textColorResource = R.color.colorPrimaryNew
                                        // Shows only the time part of the shared date, in the
                                        // short format, and updates with every change to
                                        // recordDateObs.
                                        lifecycle.bind(dateProperty) {
                                            text = DateFormat.getTimeInstance(DateFormat.SHORT).format(it)
                                        }
                                        setOnClickListener(object : View.OnClickListener {
                                            var lastTime: Long = 0

                                            override fun onClick(v: View) {
                                                val now = System.currentTimeMillis()

                                                if (now - lastTime > 1000) {
                                                    val manager = ui.owner
                                                    val calendar = dateProperty.value?.toCalendar() ?: java.util.GregorianCalendar()
                                                    // Clamp the initial picker time into the allowed range
                                                    val hour = if (calendar.time.after(minDate)) {
                                                        // Example: a record time of 07:30 with minDate at
                                                        // 09:15 is not after minDate, so the dialog opens at
                                                        // hour 9; a time past maxDate opens at maxDate's
                                                        // hour instead.
                                                        if (calendar.time.before(maxDate)) { calendar.get(Calendar.HOUR_OF_DAY) } else { maxDate.getHours() }
                                                    } else { minDate.getHours() }
                                                    // The minute is clamped by the same tests as the
                                                    // hour, so both come from the same source: the
                                                    // record time, minDate or maxDate.
                                                    val minute = if (calendar.time.after(minDate)) {
                                                        if (calendar.time.before(maxDate)) { calendar.get(Calendar.MINUTE) } else { maxDate.getMinutes() }
                                                    } else { minDate.getMinutes() }

                                                    // The last argument, false, asks the library for a
                                                    // 12-hour clock; the picked hour and minute replace
                                                    // the calendar's time and zero its seconds.
                                                    val tpd = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                                                            com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute, _ ->
                                                                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                                                                calendar.set(Calendar.MINUTE, minute)
                                                                calendar.set(Calendar.SECOND, 0)
                                                                calendar.set(Calendar.MILLISECOND, 0)
                                                                val date = calendar.time

                                                                // Same season rule as the date picker: with no
                                                                // season any time is accepted, and a time outside
                                                                // the season is rejected with a snackbar.
                                                                if (TabsVC.currentSeason != null) {
                                                                    if (TabsVC.currentSeason!!.contains(date)) {
                                                                        dateProperty.value = calendar.time
                                                                    }
                                                                    else {
                                                                        this@verticalLayout.snackbar(R.string.validation_date_must_be_in_season)
                                                                    }
                                                                }
                                                                else {
                                                                    dateProperty.value = calendar.time
                                                                }
                                                            },
                                                            hour,
                                                            minute,
                                                            false
                                                    )

                                                    // The earliest time is enforced only when the record
                                                    // date is before minDate or on the same day by
                                                    // displayDaysDifference; on later days the whole day
                                                    // is selectable.
                                                    if(calendar.time.before(minDate) || calendar.time.displayDaysDifference(minDate) == 0)
                                                        tpd.setMinTime(minDate.getHours(), minDate.getMinutes(), 0)
                                                    // The mirror rule for the end: the latest time is
                                                    // enforced only when the record date is after
                                                    // maxDate or on the same day as maxDate.
                                                    if (calendar.time.after(maxDate) || calendar.time.displayDaysDifference(maxDate) == 0)
                                                        tpd.setMaxTime(maxDate.getHours(), maxDate.getMinutes(), 0)

                                                    tpd.show(manager.supportFragmentManager, "TimePicker")
                                                    lastTime = now
                                                }
                                            }
                                        })
                                    }.lparams(width = context.dip(128))
                                }.lparams(width = matchParent) { bottomMargin = dip(16) }

                                // Starts the source-pasture section, titled with the from
                                // pasture's identification.
                                layoutSectionTitle(
                                        text = resources.getString(R.string.from_x, compoundMove.fromPasture.identification)
                                ).lparams { margin = dip(8); width = matchParent }

                                // Percent utilization shown with the percentage unit; the null
                                // argument comes before the shared editable flag.
                                layoutDetails(
                                        ui,
                                        R.string.percent_utilization,
                                        R.string.unit_percentage,
                                        outPercentUtilizationObs,
                                        null,
                                        editableObs
                                )

                                // The unit label follows API.useMetric, which matches the units
                                // forageFromDisplay converts from in save().
                                layoutDetails(
                                        ui,
                                        R.string.residual_forage,
                                        resourceStringUnitForage(API.useMetric),
                                        outForageObs,
                                        null,
                                        editableObs
                                )

                                // Notes block for the source pasture: a quiet label above a
                                // multi-line, sentence-capitalised text field.
                                verticalLayout {
                                    gravity = Gravity.CENTER

                                    textView {
                                        verticalPadding = dip(8)
                                        styleDefault()
                                        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.normal_text))
                                        gravity = Gravity.START
                                        textColorResource = R.color.colorQuietText
                                        setText(R.string.notes)
                                    }.lparams(width = matchParent)

                                    editText {
                                        styleDefaultDetails()
                                        gravity = Gravity.START or Gravity.TOP
                                        minLines = 1
                                        maxLines = 99
                                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                        // Two-way binding between the field and outNotesObs. The
                                        // initial text is set before the watcher is added, so
                                        // loading the text does not trigger a write.
                                        val prop = outNotesObs
                                        setText(prop.value ?: "")
                                        addTextChangedListener(object : TextWatcher {
                                            override fun afterTextChanged(s: Editable?) {}
                                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                                // Each keystroke stores the text as a String; null
                                                // input is ignored.
                                                if (prop.value != s && s != null)
                                                    prop.value = s.toString()
                                            }
                                        })
                                        // Writes back only when the property is non-null and
                                        // differs from the field, which keeps setText from looping
                                        // through onTextChanged.
                                        lifecycle.bind(prop) {
                                            if (prop.value != null && prop.value != text.toString()) setText(prop.value)
                                        }
                                        bindEditable(editableObs)
                                    }.lparams(width = matchParent)
                                }.lparams(width = matchParent) {
                                    verticalMargin = dip(8)
                                }

                                // Photo and location picker for the move-out event. Its savePhoto
                                // callback writes and pushes just this event, separately from the
                                // Save button.
                                layoutImageSelector(
                                        activity = ui.owner,
                                        editable = editableObs,
                                        uri = outPhotoUriObs,
                                        requestLocationPermissionAndFill = {
                                            ui.owner.requestPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) { granted ->
                                                if (granted) {
                                                    // Uses only the last known GPS-provider fix; a null
                                                    // fix, or a denied permission, leaves outLocationObs
                                                    // unchanged.
                                                    this@verticalLayout.context.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { location ->
                                                        outLocationObs.value = LatLng(location.latitude, location.longitude)
                                                    }
                                                }
                                            }
                                        },
                                        savePhoto = {
                                            PastureMapApplication.realm.executeTransaction { realm ->
                                                if (compoundMove.fromEvent.recordDate != null && compoundMove.fromEvent.method != "post") {
                                                    // Same patch-or-post rule as save(): an event with a
                                                    // recordDate whose method is not post is patched at
                                                    // its own historypoint URL; otherwise it is posted
                                                    // to the collection URL.
                                                    compoundMove.fromEvent.method = "patch"
                                                    compoundMove.fromEvent.url = "ranch/${compoundMove.ranch.uuid}/season/${compoundMove.ranch.currentSeasonUuid}/historypoint/${compoundMove.fromEvent.uuid}"
                                                }
                                                else {
                                                    compoundMove.fromEvent.method = "post"
                                                    compoundMove.fromEvent.url = "ranch/${compoundMove.ranch.uuid}/season/${compoundMove.ranch.currentSeasonUuid}/historypoint"
                                                }
                                                // The event's savePhoto and insertOrUpdate run
                                                // inside one Realm transaction, and API.doPush runs
                                                // after executeTransaction returns.
                                                compoundMove.fromEvent.savePhoto(outPhotoUriObs)
                                                realm.insertOrUpdate(compoundMove.fromEvent)
                                            }
                                            API.doPush()
                                        }
                                )

                                // Starts the destination section, titled with the to pasture's
                                // identification.
                                layoutSectionTitle(text = resources.getString(R.string.to_x, compoundMove.toPasture.identification)).lparams { margin = dip(8); width = matchParent }

                                // Planned grazing in days for the destination, stored in
                                // inGrazingTimeObs and saved as grazingTime.
                                layoutDetails(
                                        ui,
                                        R.string.planned_grazing,
                                        R.string.unit_days,
                                        inGrazingTimeObs,
                                        null,
                                        editableObs
                                )

                                verticalLayout {
                                    gravity = Gravity.CENTER

                                    textView {
                                        verticalPadding = dip(8)
                                        styleDefault()
                                        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.normal_text))
                                        gravity = Gravity.START
                                        textColorResource = R.color.colorQuietText
                                        setText(R.string.notes)
                                    }.lparams(width = matchParent)

                                    // Destination notes field, bound to inNotesObs with the same
                                    // watcher and binding rules as the source notes above.
                                    editText {
                                        styleDefaultDetails()
                                        gravity = Gravity.START or Gravity.TOP
                                        minLines = 1
                                        maxLines = 99
                                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                        val prop = inNotesObs
                                        setText(prop.value ?: "")
                                        addTextChangedListener(object : TextWatcher {
                                            override fun afterTextChanged(s: Editable?) {}
                                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                                if (prop.value != s && s != null)
                                                    prop.value = s.toString()
                                            }
                                        })
                                        lifecycle.bind(prop) {
                                            if (prop.value != null && prop.value != text.toString()) setText(prop.value)
                                        }
                                        bindEditable(editableObs)
                                    }.lparams(width = matchParent)
                                }.lparams(width = matchParent) {
                                    verticalMargin = dip(8)
                                }

                                // Destination photo and location picker; its savePhoto applies the
                                // patch-or-post rule to toEvent and stores and pushes only that
                                // event.
                                layoutImageSelector(
                                        activity = ui.owner,
                                        editable = editableObs,
                                        uri = inPhotoUriObs,
                                        requestLocationPermissionAndFill = {
                                            ui.owner.requestPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) { granted ->
                                                if (granted) {
                                                    this@verticalLayout.context.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { location ->
                                                        inLocationObs.value = LatLng(location.latitude, location.longitude)
                                                    }
                                                }
                                            }
                                        },
                                        savePhoto = {
                                            PastureMapApplication.realm.executeTransaction { realm ->
                                                if (compoundMove.toEvent.recordDate != null && compoundMove.toEvent.method != "post") {
                                                    compoundMove.toEvent.method = "patch"
                                                    compoundMove.toEvent.url = "ranch/${compoundMove.ranch.uuid}/season/${compoundMove.ranch.currentSeasonUuid}/historypoint/${compoundMove.toEvent.uuid}"
                                                }
                                                else {
                                                    compoundMove.toEvent.method = "post"
                                                    compoundMove.toEvent.url = "ranch/${compoundMove.ranch.uuid}/season/${compoundMove.ranch.currentSeasonUuid}/historypoint"
                                                }
                                                compoundMove.toEvent.savePhoto(inPhotoUriObs)
                                                realm.insertOrUpdate(compoundMove.toEvent)
                                            }
                                            API.doPush()
                                        }
                                )
                            }
                        }
                        else {
                            // With no valid date window the content builds nothing and immediately
                            // reports completion with true.
                            onComplete(true)
                        }
                    }
                }
        )
    }

    /**
     * Writes both sides of the move in one Realm transaction: the move-out event is updated in
     * place, and the move-in is either a new event (planned case) or toEvent updated in place.
     * After the commit it logs analytics and pushes. Called from onSave inside a try, so
     * exceptions reach the snackbar.
     */
    fun save() {
        // All events are collected into eventsToModify and committed with a single insertOrUpdate
        // at the end of the transaction.
        PastureMapApplication.realm.executeTransaction { realm ->
            val eventsToModify: MutableList<Event> = ArrayList()
            // One uuid per herd in the move, used for both events' herdUuids and snapshots.
            val herdIds = compoundMove.herds.map { it.uuid }

            //Movement out
            compoundMove.fromEvent.apply {
                recordType = Event.Type.MoveOut
                // Both lists are cleared before refilling, so editing an existing event does not
                // duplicate herds; each herd gets one HerdSnapshot with only herdUuid set.
                herdUuids.clear()
                herdSnapshots.clear()
                herdUuids.addAll(herdIds)
                herdIds.forEach { herdSnapshots.add(HerdSnapshot().apply { herdUuid = it }) }
                forage = outForageObs.value?.forageFromDisplay(API.useMetric)
                percentUtilization = outPercentUtilizationObs.value
                estimatedRecoveryTime = outEstimatedRecoveryTimeObs.value
                notes = outNotesObs.value
                location = outLocationObs.value
                // Task details are cleared on the move-out event; only the planned move-in event
                // copies task details.
                taskDetails = null
                // Runs before recordDate is assigned below, because it reads the event's earlier
                // recordDate. Example: recordDate null gives post to .../historypoint, while
                // recordDate set and method patch gives patch to .../historypoint/<uuid>.
                if (compoundMove.fromEvent.recordDate != null && compoundMove.fromEvent.method != "post") {
                    compoundMove.fromEvent.method = "patch"
                    compoundMove.fromEvent.url = "ranch/${compoundMove.ranch.uuid}/season/${compoundMove.ranch.currentSeasonUuid}/historypoint/${compoundMove.fromEvent.uuid}"
                    PastureMapApplication.logEvent(EVENT_EVENT_EDITED(Event.Type.MoveOut))
                }
                else {
                    compoundMove.fromEvent.method = "post"
                    compoundMove.fromEvent.url = "ranch/${compoundMove.ranch.uuid}/season/${compoundMove.ranch.currentSeasonUuid}/historypoint"
                    PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.MoveOut))
                }
                // The shared record date is passed through roundToMinutes and used for both
                // events, so move-out and move-in carry the same time.
                recordDate = roundToMinutes(recordDateObs.value)
                needsSync = true
                // removePhotoIfNeeded runs before savePhoto with the same property, and both run
                // inside the transaction.
                removePhotoIfNeeded(outPhotoUriObs)
                savePhoto(outPhotoUriObs)
            }
            // Added after all fields are set, so the final commit writes this event as modified.
            eventsToModify.add(compoundMove.fromEvent)

            //Movement in
            if(compoundMove.toEvent.planned) {
                // For a planned destination event, a new MoveIn event is built with the form's
                // values and always posted as a new history point.
                eventsToModify.add(Event().apply {
                    recordType = Event.Type.MoveIn
                    recordDate = roundToMinutes(recordDateObs.value)
                    paddockUuid = compoundMove.toPasture.uuid
                    herdUuids.clear()
                    herdUuids.addAll(herdIds)
                    // This event is freshly created, so unlike the in-place branches its lists are
                    // not cleared first; herdUuids is cleared anyway, while snapshots are only
                    // added.
                    herdIds.forEach { herdSnapshots.add(HerdSnapshot().apply { herdUuid = it }) }
                    forage = inForageObs.value?.forageFromDisplay(API.useMetric)
                    grazingTime = inGrazingTimeObs.value
                    notes = inNotesObs.value
                    location = inLocationObs.value
                    taskDetails = compoundMove.toEvent.taskDetails
                    // Carries the planned event's task details over and stamps datetimeCompleted
                    // with the current time if it is null; nothing is set when taskDetails is
                    // null.
                    if(taskDetails?.datetimeCompleted == null) taskDetails?.datetimeCompleted = Date()
                    needsSync = true
                    method = "post"
                    url = "ranch/${compoundMove.ranch.uuid}/season/${compoundMove.ranch.currentSeasonUuid}/historypoint"
                    PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.MoveIn))
                    removePhotoIfNeeded(inPhotoUriObs)
                    savePhoto(inPhotoUriObs)
                })
                // The planned toEvent is marked deleted rather than converted; it is still added
                // to eventsToModify below, so that state is committed too.
                compoundMove.toEvent.markAsDeleted()
            } else {
                // For an unplanned move, toEvent becomes the MoveIn and follows the same clear,
                // copy and patch-or-post steps as the move-out event.
                compoundMove.toEvent.apply {
                    recordType = Event.Type.MoveIn
                    herdUuids.clear()
                    herdSnapshots.clear()
                    herdUuids.addAll(herdIds)
                    herdIds.forEach { herdSnapshots.add(HerdSnapshot().apply { herdUuid = it }) }
                    forage = inForageObs.value?.forageFromDisplay(API.useMetric)
                    grazingTime = inGrazingTimeObs.value
                    notes = inNotesObs.value
                    location = inLocationObs.value
                    taskDetails = null
                    if (compoundMove.toEvent.recordDate != null && compoundMove.toEvent.method != "post") {
                        compoundMove.toEvent.method = "patch"
                        compoundMove.toEvent.url = "ranch/${compoundMove.ranch.uuid}/season/${compoundMove.ranch.currentSeasonUuid}/historypoint/${compoundMove.toEvent.uuid}"
                        PastureMapApplication.logEvent(EVENT_EVENT_EDITED(Event.Type.MoveIn))
                    }
                    else {
                        compoundMove.toEvent.method = "post"
                        compoundMove.toEvent.url = "ranch/${compoundMove.ranch.uuid}/season/${compoundMove.ranch.currentSeasonUuid}/historypoint"
                        PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.MoveIn))
                    }
                    recordDate = roundToMinutes(recordDateObs.value)
                    needsSync = true
                    removePhotoIfNeeded(inPhotoUriObs)
                    savePhoto(inPhotoUriObs)
                }
            }
            // Runs for both branches, so the committed list always holds fromEvent and toEvent,
            // plus the new MoveIn event in the planned case.
            eventsToModify.add(compoundMove.toEvent)

            //Commit
            realm.insertOrUpdate(eventsToModify)
        }

        // The extra analytics entry is logged only when the form was opened with moveFromMap set.
        if (moveFromMap) {
            PastureMapApplication.logEvent("Created a herd move record (Android)")
        }
        // Called after executeTransaction returns, so the events with needsSync set are already
        // committed when the push starts.
        API.doPush()
    }
}

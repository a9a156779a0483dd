/*
 * Builds the move-out form and writes its result into the event. The observables start from the
 * event's fields, and the form's fields edit them. The save callback runs exclusion validations
 * and then save(), which writes to Realm and pushes. The date and time fields share recordDateObs,
 * and the pickers keep it between minDate and maxDate. When minDate is null, no fields are built
 * and onComplete(true) is called instead.
 */
package com.obranor.pasturemap.forms

import android.content.res.Resources
import android.text.InputType
import android.view.Gravity
import android.view.View

import com.lightningkite.kotlin.anko.Validation
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.bindNullableString
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.validOrSnackbar
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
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
import com.obranor.pasturemap.util.editOrSplitEvent
import com.obranor.pasturemap.util.forageFromDisplay
import com.obranor.pasturemap.util.forageToDisplay
import com.obranor.pasturemap.util.maxMoveOutDate
import com.obranor.pasturemap.util.minMoveOutDate
import com.obranor.pasturemap.util.resourceStringUnitForage
import com.obranor.pasturemap.util.roundToMinutes

import java.text.DateFormat
import java.util.Date

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

/**
 * Form for recording that the herds leave the pasture (suspend grazing), or for editing such a
 * move-out. onComplete receives true when no move-out date is possible, so the form closes
 * without showing anything.
 */
class MoveOutFormVC(
    val herds: List<Herd>,
    val ranch: Ranch,
    val pasture: Pasture,
    val event: Event,
    val internalNote: InternalNote? = null,
    val onComplete: (unsupported: Boolean) -> Unit
) : AnkoViewController() {
    /**
     * A new event has no recordDate, so it starts at the current time. The bounds in createView
     * may then move it.
     */
    private val recordDateObs = StandardObservableProperty(event.recordDate ?: Date())
    /**
     * Forage is held in display units, as API.useMetric says, and converted back in save().
     */
    private val forageObs = StandardObservableProperty(event.forage?.forageToDisplay(API.useMetric))
    private val percentUtilizationObs = StandardObservableProperty(event.percentUtilization)
    private val estimatedRecoveryTimeObs = StandardObservableProperty(event.estimatedRecoveryTime)
    private val notesObs = StandardObservableProperty(event.notes)
    private val locationObs = StandardObservableProperty(event.location)
    /**
     * layoutImageSelector writes this, and save() reads it to remove or store the photo.
     */
    val photoUriObs = StandardObservableProperty(event.validPhotoUri)
    val editableObs = StandardObservableProperty(ranch.isEditable)

    /**
     * Fills paddockUuid only when it is missing, so an event that already names a paddock keeps
     * it.
     */
    init {
        if (event.paddockUuid == null) {
            event.paddockUuid = pasture.uuid
        }
    }

    /**
     * The move-out comes at least an hour after the latest linked move-in; null when that hour is
     * past today.
     */
    val minDate: Date? = minMoveOutDate(event, herds)
    /**
     * Both bounds are computed once when the controller is built, from the event and the herds.
     */
    val maxDate: Date = maxMoveOutDate(event, herds)
    /**
     * save() sets recordDate, so a non-null recordDate means the event was saved before. Only such
     * events on an editable ranch offer delete.
     */
    val showDelete: Boolean = ranch.isEditable && event.recordDate != null

    override fun getTitle(resources: Resources): String = Event.Type.MoveOut.display

    override fun createView(ui: AnkoContext<VCActivity>): View {
        // One list is reused across save taps.
        val validations = ArrayList<Validation>()
        return ui.layoutForm(
            Event.Type.MoveOut.display,
            { context.hideSoftInput(); onComplete(false) },
            { runningObs ->
                validations.clear()
                // Runs after the clear above, so checks from an earlier tap are dropped. The
                // pasture's exclusion checks are then added for the date chosen now.
                addExclusionValidations(pasture, recordDateObs.value, validations)
                if (validations.validOrSnackbar(this)) {
                    context.hideSoftInput()
                    // save() runs on this thread, so runningObs is true only while the write and
                    // the push call run.
                    runningObs.value = true
                    save()
                    runningObs.value = false
                    onComplete(false)
                }
            },
            {
                context.hideSoftInput()
                event.delete()
                snackbar(R.string.event_deleted)
                onComplete(false)
            },
            editableObs,
            {},
            showDelete = showDelete
        ) {
            nestedScrollView {
                if (minDate != null) {
                    verticalLayout {
                        padding = dip(16)
                        layoutHerdName(herds)
                        // The form opens on a date inside the bounds.
                        if (minDate.after(recordDateObs.value)) recordDateObs.value = minDate
                        // For example, a new event opened at 09:30 with minDate 10:00 starts at
                        // 10:00. A date past maxDate is pulled back to maxDate in the same way.
                        if (maxDate.before(recordDateObs.value)) recordDateObs.value = maxDate

                        // Wrapped as observables because the pickers take observable bounds. They
                        // do not change while the form is open.
                        val minDateObs = StandardObservableProperty(minDate)
                        val maxDateObs = StandardObservableProperty(maxDate)
                        linearLayout {
                            gravity = Gravity.CENTER_VERTICAL
                            textView {
                                styleDefault()
                                textResource = R.string.move_date
                                textColorResource = R.color.colorQuietText
                            }.lparams(0, wrapContent, 1f)
                            textView {
                                styleDateTime()
                                textColorResource = R.color.colorPrimaryNew
                                // The date and time views show different parts of the same
                                // recordDateObs value. A pick in either one updates both labels.
                                lifecycle.bind(recordDateObs) { text = DateFormat.getDateInstance().format(it) }
                                setOnClickListener(DatePickerClickListener(1000L, false, false, ui, minDateObs, maxDateObs, pasture, recordDateObs, this@linearLayout))
                            }.lparams(dip(128), wrapContent)
                        }.lparams(matchParent, wrapContent) { bottomMargin = dip(16) }
                        linearLayout {
                            gravity = Gravity.CENTER_VERTICAL
                            textView {
                                styleDefault()
                                textResource = R.string.move_time
                                textColorResource = R.color.colorQuietText
                            }.lparams(0, wrapContent, 1f)
                            textView {
                                styleDateTime()
                                textColorResource = R.color.colorPrimaryNew
                                // Uses the SHORT time style, so no seconds are shown.
                                lifecycle.bind(recordDateObs) { text = DateFormat.getTimeInstance(DateFormat.SHORT).format(it) }
                                setOnClickListener(TimePickerClickListener(1000L, false, false, ui, minDateObs, maxDateObs, recordDateObs, this@linearLayout))
                            }.lparams(dip(128), wrapContent)
                        }.lparams(matchParent, wrapContent) { bottomMargin = dip(16) }

                        layoutDetails(ui, R.string.percent_utilization, R.string.unit_percentage, percentUtilizationObs, null, editableObs)
                        // The unit label uses the same API.useMetric choice that forageObs is
                        // converted with, so the number and its label agree.
                        layoutDetails(ui, R.string.residual_forage, resourceStringUnitForage(API.useMetric), forageObs, null, editableObs)

                        textView {
                            styleDefault()
                            textColorResource = R.color.colorQuietText
                            setText(R.string.notes)
                        }.lparams(matchParent, wrapContent) { verticalMargin = dip(8) }
                        editText {
                            styleDefaultDetails()
                            gravity = Gravity.START or Gravity.TOP
                            // A large cap, so long notes grow the field instead of scrolling
                            // inside it.
                            maxLines = 99
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                            bindNullableString(notesObs)
                            bindEditable(editableObs)
                        }.lparams(matchParent, wrapContent)

                        // Writes photoUriObs, which save() later reads.
                        layoutImageSelector(ui.owner, editableObs, photoUriObs)
                    }
                } else {
                    // Called while createView is still building the view, with nothing added to
                    // the scroll view.
                    onComplete(true)
                }
            }
        }
    }

    /**
     * Writes the move-out in one realm transaction, splitting it when it also names herds that
     * are not on this form, then pushes.
     */
    fun save() {
        // Rounded once here, so the edited event and any split-off event get the same timestamp.
        val date = roundToMinutes(recordDateObs.value)
        // Taken outside the transaction and used by both the edit branch and the split branch.
        val givenHerdUuids = herds.map { it.uuid }
        // Runs inside Realm's executeTransaction, so an exception in the block cancels all of its
        // writes together.
        PastureMapApplication.realm.executeTransaction { bgRealm ->
            val fill: Event.() -> Unit = {
                recordType = Event.Type.MoveOut
                forage = forageObs.value?.forageFromDisplay(API.useMetric)
                percentUtilization = percentUtilizationObs.value
                estimatedRecoveryTime = estimatedRecoveryTimeObs.value
                notes = notesObs.value
                location = locationObs.value
                taskDetails = null
                herdUuids.clear()
                herdUuids.addAll(givenHerdUuids)
                herdSnapshots.clear()
                givenHerdUuids.forEach { uuid -> herdSnapshots.add(HerdSnapshot().also { it.herdUuid = uuid }) }
                if (internalNote != null) {
                    // The notes are replaced only when a note was passed in. Otherwise the event
                    // keeps its existing internal notes.
                    internalNotes.clear()
                    internalNotes.add(internalNote)
                }
                needsSync = true
                removePhotoIfNeeded(photoUriObs)
                savePhoto(photoUriObs)
            }
            // event.herdUuids is copied with toList before any lambda runs. fill() clears and
            // refills that list, so the copy keeps the herds the event had before this save.
            editOrSplitEvent(givenHerdUuids, event.herdUuids.toList(), {
                // Overwrites the event's fields and herd list with this form's values.
                event.fill()
                // Read before recordDate is set: a new event, or one still waiting for its post,
                // is posted; an event the server has is patched.
                if (event.recordDate != null && event.method != "post") {
                    // Patches the existing history point, so the URL ends with the event's uuid.
                    event.method = "patch"
                    event.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint/${event.uuid}"
                    PastureMapApplication.logEvent(EVENT_EVENT_EDITED(Event.Type.MoveOut))
                } else {
                    event.method = "post"
                    event.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint"
                    PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.MoveOut))
                }
                // Set only after the post-or-patch branch, because that branch tests the old
                // recordDate.
                event.recordDate = date
            }) { toLeave ->
                event.takeOutHerds(toLeave)
                // The split-off event carries this form's data and herds, is tied to this pasture,
                // and is always posted as new. The original event keeps only what takeOutHerds
                // leaves it.
                bgRealm.insertOrUpdate(Event().apply {
                    fill()
                    recordDate = date
                    paddockUuid = pasture.uuid
                    method = "post"
                    url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint"
                    PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.MoveOut))
                })
            }
            // Stores the edited or trimmed event in both branches.
            bgRealm.insertOrUpdate(event)
        }
        // Called after the transaction has committed, so the push sees the saved rows.
        API.doPush()
    }
}

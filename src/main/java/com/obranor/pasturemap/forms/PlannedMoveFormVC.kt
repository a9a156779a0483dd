/*
 * A form screen that creates or edits a planned-move Event for the given herds moving into one
 * pasture. The constructor copies the event's fields into observable properties, createView binds
 * those properties to widgets, and save() writes them back in one Realm transaction before calling
 * API.doPush. A "perform move" button hands the planned event to MoveFormVC or MoveInFormVC in a
 * fullscreen dialog, depending on where the herds are now. Every exit from this screen, including
 * cancel, delete and hand-off, reports through onComplete.
 */
package com.obranor.pasturemap.forms

import android.Manifest
import android.content.res.Resources
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.observable.bindNullableString
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.font
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.CompoundMoveEvent
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.HerdSnapshot
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.TaskDetails
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleDefaultDetails
import com.obranor.pasturemap.ui.bindEditable
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import com.obranor.pasturemap.ui.layoutDate
import com.obranor.pasturemap.ui.layoutDetails
import com.obranor.pasturemap.ui.layoutForm
import com.obranor.pasturemap.ui.layoutHerdName
import com.obranor.pasturemap.ui.layoutImageSelector
import com.obranor.pasturemap.ui.layoutTime
import com.obranor.pasturemap.util.EVENT_EVENT_CREATED
import com.obranor.pasturemap.util.EVENT_EVENT_EDITED
import com.obranor.pasturemap.util.forageFromDisplay
import com.obranor.pasturemap.util.forageToDisplay
import com.obranor.pasturemap.util.maxPlannedMoveDate
import com.obranor.pasturemap.util.minPlannedMoveDate
import com.obranor.pasturemap.util.resourceStringUnitForage
import com.obranor.pasturemap.util.roundToMinutes
import java.util.Date
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.locationManager
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

/**
 * Lets the user create or edit a planned move for the [herds] selected.
 */
class PlannedMoveFormVC(
        val ranch: Ranch,
        val pasture: Pasture,
        val herds: List<Herd>,
        val event: Event,
        val internalNote: InternalNote? = null,
        val moveFromMap: Boolean = false,
        val onComplete: (wasCancelled: Boolean)->Unit
) : AnkoViewController() {
    /**
     * The toolbar title is the display text of the event's current record type.
     */
    override fun getTitle(resources: Resources): String = event.recordType.display

    /**
     * The header shows the generic planned-move string when paddockUuid is null, and otherwise
     * names the target pasture.
     */
    override fun createView(ui: AnkoContext<VCActivity>): View = ui.layoutForm(
            title = if (event.paddockUuid == null) PastureMapApplication.context.resources.getString(R.string.planned_move)
            else PastureMapApplication.context.resources.getString(R.string.will_move_into_x, pasture.fullPastureName(PastureMapApplication.context.resources)),
            onSave = save@{ enabledObs ->
                if(grazingTimeObs.value == null) {
                    snackbar(R.string.invalid_planned_grazing_days_count)
                    return@save
                }

                // The keyboard is hidden before the form closes.
                context.hideSoftInput()
                // save() runs before onComplete so the event is already written to Realm when the
                // caller reacts.
                save()
                onComplete(false)
            },
            onCancel = {
                context.hideSoftInput()
                onComplete(false)
            },
            onDelete = {
                context.hideSoftInput()
                event.delete()
                snackbar(R.string.event_deleted)
                onComplete(false)
            },
            editable = editableObs,
            collapsingToolbar = {},
            showDelete = showDelete
    ) {
        nestedScrollView {
            // A null minDate means minPlannedMoveDate found no usable date window for these herds,
            // so the form reports completion with true at once and builds nothing inside the
            // scroll view.
            if (minDate == null) {
                onComplete(true)
            } else {
                backgroundColor = ContextCompat.getColor(context, R.color.background)
                verticalLayout {
                    padding = dip(16)
                    layoutHerdName(herds)
                    // The record date is clamped into [minDate, maxDate] before the date and time
                    // pickers are laid out, so they open on an allowed value. For example, a
                    // stored date two days before minDate becomes minDate.
                    if (minDate.after(recordDateObs.value)) {
                        recordDateObs.value = minDate
                    }
                    if (maxDate.before(recordDateObs.value)) {
                        recordDateObs.value = maxDate
                    }
                    layoutDate(ui, minDate, maxDate, pasture, recordDateObs)
                    layoutTime(ui, minDate, maxDate, recordDateObs)
                    // Each details row edits its observable directly, and save() reads the values
                    // back from there.
                    layoutDetails(ui, R.string.planned_grazing, R.string.unit_days, grazingTimeObs, null, editableObs)
                    layoutDetails(ui, R.string.planned_utilization, R.string.unit_percentage, percentUtilizationObs, null, editableObs)
                    // Forage is shown in the unit chosen by API.useMetric; forageObs already holds
                    // the value converted for display, and save() converts it back.
                    layoutDetails(ui, R.string.forage, resourceStringUnitForage(API.useMetric), forageObs, null, editableObs)

                    // Notes label and text field
                    verticalLayout {
                        gravity = Gravity.CENTER
                        textView {
                            verticalPadding = dip(8)
                            styleDefault()
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                            gravity = Gravity.START
                            textColorResource = R.color.colorQuietText
                            setText(R.string.notes)
                        }.lparams(matchParent, wrapContent)
                        editText {
                            styleDefaultDetails()
                            gravity = Gravity.START or Gravity.TOP
                            minLines = 1
                            // The notes field starts at one line and grows with its content, up to
                            // 99 lines.
                            maxLines = 99
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                            // Notes are two-way bound to notesObs, and bindEditable makes the
                            // field follow the ranch's edit permission.
                            bindNullableString(notesObs)
                            bindEditable(editableObs)
                        }.lparams(matchParent, wrapContent)
                    }.lparams(matchParent, wrapContent) {
                        verticalMargin = dip(8)
                    }

                    // The photo selector appears only on an editable ranch for an event that
                    // already has a record date, meaning one that has been saved at least once.
                    if(ranch.isEditable && event.recordDate != null) {
                        layoutImageSelector(
                                ui.owner,
                                editableObs,
                                photoUriObs,
                                {
                                    // If fine-location permission is granted, the GPS provider's
                                    // last known fix is stored in locationObs. A null fix leaves
                                    // the stored location unchanged, and the value is persisted
                                    // only when save() runs.
                                    ui.owner.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION) { granted ->
                                        if (granted) context.locationManager.getLastKnownLocation("gps")?.let { lastKnownLocation ->
                                            locationObs.value = LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude)
                                        }
                                    }
                                },
                                {
                                    // This callback saves the photo in its own transaction without
                                    // going through save(). It uses the same patch-or-post choice
                                    // as save(), sets the paddock, writes the photo, stores the
                                    // event, and then pushes.
                                    PastureMapApplication.realm.executeTransaction {
                                        // An event whose method is still "post" keeps that method,
                                        // so this branch never turns it into a patch.
                                        if (event.recordDate != null && event.method != "post") {
                                            event.method = "patch"
                                            event.url = "ranch/" + ranch.uuid + "/season/" + ranch.currentSeasonUuid + "/historypoint/" + event.uuid
                                            PastureMapApplication.logEvent(EVENT_EVENT_EDITED(Event.Type.PlannedMove))
                                        } else {
                                            event.method = "post"
                                            event.url = "ranch/" + ranch.uuid + "/season/" + ranch.currentSeasonUuid + "/historypoint"
                                            PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.PlannedMove))
                                        }
                                        event.paddockUuid = pasture.uuid
                                        event.savePhoto(photoUriObs)
                                        it.insertOrUpdate(event)
                                    }
                                    API.doPush()
                                }
                        )
                        button {
                            styleDefault()
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.default_text))
                            textResource = R.string.perform_move
                            font = "fonts/Roboto-Bold.ttf"
                            letterSpacing = 0.1f

                            // This local note shadows the constructor's internalNote. It is a
                            // fresh note tagged with this view and action, and it is passed only
                            // to MoveInFormVC.
                            val internalNote = InternalNote()
                            internalNote.view = "PlannedMoveFormVC"
                            internalNote.event = "Perform planned move for herd"

                            // The cooldown stops a double tap from opening two move dialogs.
                            onClickWithCooldown {
                                // Only the first herd's latest move-in decides the current
                                // pasture, and it is null if that herd has no move-in.
                                val current = herds.firstOrNull()?.getLatestMoveIn()?.second
                                // Moving herds into the pasture they already graze only shows a
                                // message.
                                if (current?.uuid == pasture.uuid) {
                                    snackbar(resources.getString(R.string.already_grazing_in_pasture_x, pasture.identification))
                                } else {
                                    // Together these flags give three cases. With a current
                                    // pasture and no herd moved out, a direct move opens. With a
                                    // current pasture and only some herds moved out, neither
                                    // branch runs and nothing opens. With no current pasture, or
                                    // with every herd moved out, a move-in form opens.
                                    val allMovedOut = herds.all { it.hasMovedOut() }
                                    val noneMovedOut = herds.none { it.hasMovedOut() }

                                    // The first herd grazes elsewhere and not every herd has moved out
                                    if (current != null && !allMovedOut) {
                                        if (noneMovedOut) { //Direct move from the current pasture
                                            val stack = VCStack().apply {
                                                // The compound move takes a fresh Event for leaving
                                                // the current pasture and this planned event for
                                                // arriving at the target pasture.
                                                push(MoveFormVC(
                                                        false,
                                                        CompoundMoveEvent(
                                                                ranch,
                                                                herds,
                                                                Event(),
                                                                event,
                                                                current,
                                                                pasture
                                                        ),
                                                        { wasError ->
                                                            onEmptyListener.invoke()
                                                            // This path always reports true to onComplete, and
                                                            // it also shows a future-date message when
                                                            // MoveFormVC reports an error.
                                                            onComplete(true)
                                                            if (wasError) {
                                                                ui.owner.snackbar(R.string.error_future_date)
                                                            }
                                                        }
                                                ))
                                            }
                                            // The stack is shown as a fullscreen dialog over the
                                            // activity that owns this form.
                                            ui.owner.fullscreenViewControllerDialog(stack)
                                        }
                                    } else {
                                        // On this path the herds have no pasture to leave, so only
                                        // a move-in form is needed.
                                        val stack = VCStack().apply {
                                            // movingHerdFromParent is false and the planned event is
                                            // passed as event, so that form works from this
                                            // record.
                                            push(MoveInFormVC(
                                                    herds = herds,
                                                    movingHerdFromParent = false,
                                                    ranch = ranch,
                                                    pasture = pasture,
                                                    event = event,
                                                    internalNote = internalNote,
                                                    onMove = {},
                                                    onComplete = { wasCancelled ->
                                                        onEmptyListener.invoke()
                                                        onComplete(false)
                                                    }
                                            ))
                                        }
                                        // onComplete(false) is called whatever wasCancelled the
                                        // move-in form reports.
                                        ui.owner.fullscreenViewControllerDialog(stack)
                                    }
                                }
                            }

                            // The button is disabled whenever the ranch cannot be edited.
                            bindEditable(editableObs)
                        }.lparams(matchParent, wrapContent) {
                            topMargin = dip(8)
                            bottomMargin = dip(8)
                        }
                    }

                }
            }
        }
    }

    /**
     * A new event without a record date starts at the current time, which createView then clamps
     * into the allowed window.
     */
    private val recordDateObs = StandardObservableProperty(event.recordDate ?: Date())
    private val grazingTimeObs = StandardObservableProperty(event.grazingTime)
    private val percentUtilizationObs = StandardObservableProperty(event.percentUtilization)
    /**
     * Forage is converted into display units once, at construction.
     */
    private val forageObs = StandardObservableProperty(event.forage?.let{ it.forageToDisplay(API.useMetric) })
    private val notesObs = StandardObservableProperty(event.notes)
    private val locationObs = StandardObservableProperty(event.location)
    /**
     * Missing task details default to the current user as creator. If no user is signed in,
     * creatorUuid is null and save() leaves the event's task details untouched.
     */
    private val taskDetailsObs = StandardObservableProperty(event.taskDetails ?: TaskDetails(creatorUuid = API.user?.uuid, datetimeCreated = Date()))
    val photoUriObs = StandardObservableProperty(event.validPhotoUri)
    val editableObs = StandardObservableProperty(ranch.isEditable)
    /**
     * Delete is offered only for an event that already exists on an editable ranch.
     */
    val showDelete: Boolean = ranch.isEditable && event.recordDate != null
    /**
     * Both bounds are computed once from the event and herds when the form is built, so they do
     * not follow later changes.
     */
    val minDate: Date? = minPlannedMoveDate(event, herds)
    val maxDate: Date = maxPlannedMoveDate(event, herds)
    /**
     * Filling paddockUuid here, during construction, means createView always sees it set whenever
     * pasture.uuid is non-null.
     */
    init {
        if(event.paddockUuid == null) {
            event.paddockUuid = pasture.uuid
        }
    }

    /**
     * The event is rebuilt from the form in one Realm transaction and then pushed. The push comes
     * after executeTransaction returns, so it only sends committed data.
     */
    fun save() {
        // The chosen date is rounded to whole minutes before it is stored.
        val date = roundToMinutes(recordDateObs.value)
        PastureMapApplication.realm.executeTransaction {
            event.recordType = Event.Type.PlannedMove
            // Herd UUIDs are replaced, not merged, so the event lists exactly the herds on this
            // form.
            event.herdUuids.clear()
            event.herdUuids.addAll(herds.map { it.uuid })
            event.grazingTime = grazingTimeObs.value
            event.percentUtilization = percentUtilizationObs.value
            event.forage = forageObs.value?.let{ it.forageFromDisplay(API.useMetric) }
            event.notes = notesObs.value
            event.location = locationObs.value
            event.notes = notesObs.value
            // Task details are written only when they have a creator, so an event that never had
            // details keeps none.
            if(taskDetailsObs.value.creatorUuid != null) {
                event.taskDetails = taskDetailsObs.value
            }
            // Snapshots are rebuilt with only a herd UUID each, one per herd, in herd order.
            event.herdSnapshots.clear()
            for (herd in herds) {
                val snapshot = HerdSnapshot()
                snapshot.herdUuid = herd.uuid
                event.herdSnapshots.add(snapshot)
            }

            // The method is chosen while recordDate still holds its old value. A new event has a
            // null date and is posted. A later save finds a date and switches to patch, unless the
            // method is still "post".
            if (event.recordDate != null && event.method != "post") {
                event.method = "patch"
                event.url = "ranch/" + ranch.uuid + "/season/" + ranch.currentSeasonUuid + "/historypoint/" + event.uuid
                PastureMapApplication.logEvent(EVENT_EVENT_EDITED(Event.Type.PlannedMove))
            } else {
                event.method = "post"
                event.url = "ranch/" + ranch.uuid + "/season/" + ranch.currentSeasonUuid + "/historypoint"
                PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.PlannedMove))
            }

            // A supplied internal note replaces all existing notes; without one, the existing
            // notes are kept.
            if (internalNote != null) {
                event.internalNotes.clear()
                event.internalNotes.add(internalNote)
            }

            // The rounded date is set after the method is chosen, so that choice reflects whether
            // the event had been saved before.
            event.recordDate = date
            // needsSync marks the event for upload on the next push.
            event.needsSync = true
            // The old photo is removed first if needed, then the current photo URI is saved.
            event.removePhotoIfNeeded(photoUriObs)
            event.savePhoto(photoUriObs)
            it.insertOrUpdate(event)
            // The map-origin analytics event is logged in addition to the created or edited event
            // logged above.
            if (moveFromMap) PastureMapApplication.logEvent("Created a planned herd move record (Android)")
        }
        API.doPush()
    }
}

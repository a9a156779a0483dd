/*
 * Records or edits one pasture inventory event for a single pasture on a ranch. Observable
 * properties seeded from the event hold the form values, and the layout helpers bind them to the
 * date, time, forage, grazing time, notes and photo fields. Pressing save runs the exclusion
 * validations first. Only if they pass does save copy the observables into the event inside a
 * Realm transaction, choose post or patch with a matching URL, and call API.doPush. Cancel, save
 * and delete each finish with onComplete(false).
 */
package com.obranor.pasturemap.forms

import android.Manifest
import android.content.res.Resources
import android.location.LocationManager
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import com.lightningkite.kotlin.anko.Validation
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.validOrSnackbar
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleDefaultDetails
import com.obranor.pasturemap.ui.bindEditable
import com.obranor.pasturemap.ui.layoutDate
import com.obranor.pasturemap.ui.layoutDetails
import com.obranor.pasturemap.ui.layoutForm
import com.obranor.pasturemap.ui.layoutImageSelector
import com.obranor.pasturemap.ui.layoutPastureName
import com.obranor.pasturemap.ui.layoutTime
import com.obranor.pasturemap.util.EVENT_EVENT_CREATED
import com.obranor.pasturemap.util.EVENT_EVENT_EDITED
import com.obranor.pasturemap.util.addExclusionValidations
import com.obranor.pasturemap.util.endOfDay
import com.obranor.pasturemap.util.forageFromDisplay
import com.obranor.pasturemap.util.forageToDisplay
import com.obranor.pasturemap.util.resourceStringUnitForage

import java.util.Date

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.locationManager
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.support.v4.nestedScrollView

/**
 * When internalNote is non-null, save makes it the event's only internal note; when it is null,
 * the event's existing notes are left as they are.
 */
class PastureInventoryFormVC(
        val ranch: Ranch,
        val pasture: Pasture,
        val event: Event,
        val internalNote: InternalNote? = null,
        val onComplete:(Boolean) -> Unit
): AnkoViewController() {

    /**
     * The date falls back to now when the event has none. The event's own recordDate stays null
     * until save, and save relies on that null to treat the event as new.
     */
    private val recordDateObs = StandardObservableProperty(event.recordDate ?: Date())
    private val grazingTimeObs = StandardObservableProperty(event.grazingTime)
    /**
     * Forage is converted to display units using API.useMetric, and save converts it back with the
     * same flag; a null forage stays null both ways.
     */
    private val forageObs = StandardObservableProperty(event.forage?.let { it.forageToDisplay(API.useMetric) })
    private val notesObs = StandardObservableProperty(event.notes)
    /**
     * Only the photo selector's location callback sets this; save then writes it into the event.
     */
    internal val locationObs = StandardObservableProperty(event.location)
    val photoUriObs = StandardObservableProperty(event.validPhotoUri)
    val editableObs = StandardObservableProperty(ranch.isEditable)
    /**
     * This is computed once at construction, so delete appears only for editable ranches and for
     * events that already have a record date.
     */
    val showDelete = ranch.isEditable && event.recordDate != null

    init {
        // A paddockUuid the event already holds is kept; only an event without one is attached to
        // this pasture.
        if (event.paddockUuid == null) {
            //Always set the pasture ID when opened
            event.paddockUuid = pasture.uuid
        }
    }

    override fun getTitle(resources: Resources): String = event.recordType.display

    override fun createView(ui: AnkoContext<VCActivity>): View {
        // The save callback shares this list and clears it on every press, so failures from an
        // earlier attempt do not pile up.
        val validation = ArrayList<Validation>()
        return ui.layoutForm(event.recordTypeString, {
            context.hideSoftInput()
            onComplete(false)
        }, {
            validation.clear()
            // Checks the chosen record date against the pasture's exclusions.
            addExclusionValidations(pasture, recordDateObs.value, validation)
            // If any validation fails, nothing is saved and the form stays open.
            if (validation.validOrSnackbar(this)) {
                context.hideSoftInput()
                save()
                onComplete(false)
            }
        }, {
            context.hideSoftInput()
            // The event is deleted right away, with no confirmation step, and then the form
            // closes.
            event.delete()
            snackbar(R.string.event_deleted)
            onComplete(false)
        }, editableObs, {},
            showDelete = showDelete
        ) {
            nestedScrollView {
                verticalLayout {
                    padding = dip(16)
                    layoutPastureName(this@PastureInventoryFormVC.pasture.identification)
                    // The earliest date is the current season's start, or epoch 0 when no season
                    // is known. The latest date comes from endOfDay().
                    val minDate = Date(TabsVC.currentSeason?.startDate?.time ?: 0)
                    val maxDate = Date(endOfDay())
                    layoutDate(ui, minDate, maxDate, pasture, recordDateObs)
                    layoutTime(ui, minDate, maxDate, recordDateObs)
                    layoutDetails(ui, R.string.forage, resourceStringUnitForage(API.useMetric), forageObs, null, editableObs)
                    layoutDetails(ui, R.string.available_grazing_time, R.string.unit_days, grazingTimeObs, null, editableObs)
                    verticalLayout {
                        gravity = Gravity.CENTER
                        textView {
                            verticalPadding = dip(8)
                            styleDefault()
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                            gravity = Gravity.START
                            textColorResource = R.color.colorQuietText
                            setText(R.string.notes)
                        }.lparams(width = matchParent, height = wrapContent)
                        editText {
                            styleDefaultDetails()
                            this@editText.gravity = Gravity.START or Gravity.TOP
                            this@editText.minLines = 1
                            this@editText.maxLines = 99
                            this@editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                            // The editText and notesObs are kept in sync in both directions.
                            val insertVsNew = notesObs
                            this@editText.setText(insertVsNew.value ?: "")
                            this@editText.addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(s: Editable?) {
                                }

                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                }

                                // The observable is written only when the text actually differs,
                                // so the bind below does not echo the change back into the field.
                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                    if (insertVsNew.value != s && s != null)
                                        insertVsNew.value = s.toString()
                                }
                            })
                            // When the observable changes from outside, the text is replaced only
                            // if the value is non-null and different. A null value leaves the
                            // typed text alone, and matching text avoids resetting the field on
                            // every keystroke.
                            lifecycle.bind(insertVsNew) {
                                if (insertVsNew.value != null && insertVsNew.value != this@editText.text.toString()) {
                                    this@editText.setText(insertVsNew.value)
                                }
                            }
                            // Typing is allowed only while editableObs is true.
                            this@editText.bindEditable(editableObs)
                        }.lparams(width = matchParent, height = wrapContent)
                    }.lparams(width = matchParent, height = wrapContent) {
                        verticalMargin = dip(8)
                    }
                    // The first callback asks for fine location. If it is granted, the GPS
                    // provider's last known fix becomes the event location; a null fix leaves the
                    // location unchanged.
                    layoutImageSelector(ui.owner, editableObs, photoUriObs, {
                        ui.owner.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION) {
                            if (it) {
                                val lm = context.locationManager
                                val last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                                if (last != null) locationObs.value = LatLng(
                                        last.latitude,
                                        last.longitude
                                )
                            }
                        }
                    }, {
                        // The second callback stores the event with its method, URL and photo but
                        // does not copy the form fields or set needsSync. It then pushes, using
                        // the same post or patch rule as save.
                        PastureMapApplication.realm.executeTransaction { bgRealm ->
                            if (event.recordDate == null || event.method == "post") {
                                //New
                                event.method = "post"
                                event.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint"
                                PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.PastureInventory))
                            } else {
                                event.method = "patch"
                                event.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint/${event.uuid}"
                                PastureMapApplication.logEvent(EVENT_EVENT_EDITED(Event.Type.PastureInventory))
                            }
                            event.savePhoto(photoUriObs)
                            bgRealm.insertOrUpdate(event)
                        }
                        API.doPush()
                    })
                }
            }
        }
    }

    /**
     * Called only after validation passes. It writes every form value into the event inside one
     * transaction, then pushes.
     */
    internal fun save() {
        PastureMapApplication.realm.executeTransaction { bgRealm ->
            event.recordType = Event.Type.PastureInventory
            event.grazingTime = grazingTimeObs.value
            event.forage = forageObs.value?.let { it.forageFromDisplay(API.useMetric) }
            event.notes = notesObs.value
            event.location = locationObs.value
            // An event counts as new when it has no record date yet, or when its method is still
            // post. For example, a new event saved twice before a push keeps post and the
            // collection URL instead of patching a record the server does not have.
            if (event.recordDate == null || event.method == "post") {
                //New
                event.method = "post"
                event.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint"
                PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.PastureInventory))
            } else {
                event.method = "patch"
                // A patch targets this event's uuid under the ranch's current season.
                event.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint/${event.uuid}"
                PastureMapApplication.logEvent(EVENT_EVENT_EDITED(Event.Type.PastureInventory))
            }
            if(internalNote != null) {
                // The given note replaces all existing internal notes.
                event.internalNotes.clear()
                event.internalNotes.add(internalNote)
            }

            // The record date is set only after the post or patch check, because that check reads
            // the old null date to detect a new event.
            event.recordDate = recordDateObs.value
            // Marks the event for the next sync.
            event.needsSync = true
            // Any photo that needs removing is removed before the current one is saved, so both
            // changes land in the same transaction.
            event.removePhotoIfNeeded(photoUriObs)
            event.savePhoto(photoUriObs)
            bgRealm.insertOrUpdate(event)
        }
        // The push runs after the transaction has committed, so it sees the updated event.
        API.doPush()
    }
}

/*
 * Shows and edits one grazing record, which is a move-in event and an optional move-out event for
 * a group of herds in one pasture. Observable properties are seeded from both events. createView
 * binds them to a static map header, date pickers with linked bounds, detail fields, notes and a
 * photo selector. save() rounds the dates and runs one Realm transaction that hands helper action
 * objects to editOrSplitEvent for each event. It then writes the events those helpers collected,
 * pushes through API and calls onComplete. Delete removes the move-in event, plus the move-out
 * event and its links when one exists.
 */
package com.obranor.pasturemap.forms

import android.content.res.Resources
import android.graphics.Color
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.getColorCompat
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.font
import com.lightningkite.kotlin.anko.observable.bindNullableString
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMapOptions
import com.mapbox.mapboxsdk.maps.Style
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleBigger
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleDefaultDetails
import com.obranor.pasturemap.styleMoveHerd
import com.obranor.pasturemap.styleSmallDataAllCaps
import com.obranor.pasturemap.ui.layoutForm
import com.obranor.pasturemap.ui.layoutDateTime
import com.obranor.pasturemap.ui.layoutDetails
import com.obranor.pasturemap.ui.layoutHerdName
import com.obranor.pasturemap.ui.layoutImageSelector
import com.obranor.pasturemap.ui.bindEditable
import com.obranor.pasturemap.ui.mapboxMapView
import com.obranor.pasturemap.util.displayDaysDifference
import com.obranor.pasturemap.util.editOrSplitEvent
import com.obranor.pasturemap.util.deleteEventAndLinkedEvents
import com.obranor.pasturemap.util.forageToDisplay
import com.obranor.pasturemap.util.areaToDisplay
import com.obranor.pasturemap.util.resourceStringUnitArea
import com.obranor.pasturemap.util.resourceStringUnitForage
import com.obranor.pasturemap.util.minMoveInDate
import com.obranor.pasturemap.util.maxMoveInDate
import com.obranor.pasturemap.util.maxMoveOutDate
import com.obranor.pasturemap.util.endOfDay
import com.obranor.pasturemap.util.roundToMinutes
import com.obranor.pasturemap.util.cameraUpdateFromPoints

import java.util.Date

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.support.v4.nestedScrollView

/**
 * onComplete ends the form. It runs after save, cancel and delete, and also during view creation
 * when no minimum move-in date can be found.
 */
class GrazingCardFormVC(val ranch: Ranch, val herds: List<Herd>, val pasture: Pasture, val moveInEvent: Event, val moveOutEvent: Event?, val onComplete: () -> Unit) : AnkoViewController() {
    //Observables
    private val moveInDateObs = StandardObservableProperty(moveInEvent.recordDate)
    private val moveOutDateObs = StandardObservableProperty(moveOutEvent?.recordDate)

    //Move out event properties
    val outForageObs = StandardObservableProperty(moveOutEvent?.forage)
    /**
     * Each move-out property starts as null when moveOutEvent is null, because the safe call
     * yields null.
     */
    val outPercentUtilizationObs = StandardObservableProperty(moveOutEvent?.percentUtilization)
    val outEstimatedRecoveryTimeObs = StandardObservableProperty(moveOutEvent?.estimatedRecoveryTime)
    val outNotesObs = StandardObservableProperty(moveOutEvent?.notes)
    val outPhotoUriObs = StandardObservableProperty(moveOutEvent?.validPhotoUri)
    val outLocationObs = StandardObservableProperty(moveOutEvent?.location)

    //move in event properties
    val inForageObs = StandardObservableProperty(moveInEvent.forage?.let { it.forageToDisplay(API.useMetric) } ?: pasture.history.filter { it.forage != null }.maxByOrNull { it.recordDate?.time ?: 0L }?.forage?.let { it.forageToDisplay(API.useMetric) })
    val inGrazingTimeObs = StandardObservableProperty(moveInEvent.grazingTime)
    val inNotesObs = StandardObservableProperty(moveInEvent.notes)
    val inPhotoUriObs = StandardObservableProperty(moveInEvent.validPhotoUri)
    val inLocationObs = StandardObservableProperty(moveInEvent.location)
    /**
     * A single options instance is held for the controller and passed to mapboxMapView when the
     * view is built.
     */
    private val options = MapboxMapOptions()

    /**
     * Starts from ranch.isEditable. The same property is passed to layoutForm, every layoutDetails
     * field, the notes bindEditable and the image selector.
     */
    val editableObs = StandardObservableProperty(ranch.isEditable)

    /**
     * When this is null, createView leaves the scroll view empty and calls onComplete at once.
     */
    private val minDate : Date? = minMoveInDate(moveInEvent, herds)
    /**
     * Without a move-out event the upper bound is the end of the current day; endOfDay's Long
     * result is wrapped as epoch milliseconds.
     */
    private val maxDate : Date? = if (moveOutEvent != null) maxMoveOutDate(moveOutEvent, herds) else Date(endOfDay())

    /**
     * Builds a new options object on each call, so the points and alpha set for one polygon never
     * carry over to the next.
     */
    private fun defaultPolygonOptions(resources: Resources): com.mapbox.mapboxsdk.annotations.PolygonOptions {
        val options = com.mapbox.mapboxsdk.annotations.PolygonOptions()
        options.fillColor(resources.getColorCompat(R.color.colorAccentNew))
        options.strokeColor(Color.WHITE)
        return options
    }

    /**
     * The title string comes from resources, so it follows the device locale.
     */
    override fun getTitle(resources: Resources): String = resources.getString(R.string.move)

    /**
     * Resources are taken from the application context, not the activity. The same object is
     * captured by the map drawing callbacks.
     */
    override fun createView(ui: AnkoContext<VCActivity>): View {
        val resources = PastureMapApplication.context.resources

        // With either date missing, the title is just the herd identifications joined with the
        // default ", " separator. With both present it becomes a formatted sentence built from the
        // herds, the pasture and displayDaysDifference between the two dates.
        val herdName = if(moveOutDateObs.value == null || moveInDateObs.value == null) {
            herds.joinToString { it.identification }
        } else {
            resources.getString(R.string.x_grazed_in_y_for_z_days, herds.joinToString { it.identification }, pasture.identification, moveOutDateObs.value!!.displayDaysDifference(moveInDateObs.value!!))
        }

        // layoutForm receives the save, cancel and delete handlers. Cancel and delete hide the
        // keyboard before they call onComplete.
        return ui.layoutForm(
            title = herdName,
            onSave = { save() },
            onCancel = {
                context.hideSoftInput()
                onComplete() },
            onDelete = {
                context.hideSoftInput()
                if(moveOutEvent != null) {
                    // With a move-out event, the delete goes through deleteEventAndLinkedEvents
                    // with that event as the linked list. Otherwise only the move-in event is
                    // deleted.
                    deleteEventAndLinkedEvents(moveInEvent, listOf(moveOutEvent), herds)
                }else{
                    moveInEvent.delete()
                }
                snackbar(R.string.event_deleted)
                onComplete()
            },
            editable = editableObs,
            collapsingToolbar = { },
            showDelete = moveInEvent.paddockUuid != null) {
            nestedScrollView {
                // minDate is checked once, while the view is built. After this check,
                // startDateLimit.value is known to be non-null.
                if(minDate == null){
                    onComplete()
                } else {
                    backgroundColor = ContextCompat.getColor(context, R.color.background)
                    verticalLayout {
                        frameLayout {
                            val parentPasture = pasture.parentPasture
                            // The map view receives this controller and ui.owner along with the
                            // options.
                            mapboxMapView(this@GrazingCardFormVC, ui.owner, options) {
                                // Map setup waits for the asynchronous map callback. After the
                                // style is set, the drawing is posted to the map view with a 1 ms
                                // delay instead of running inside the callback.
                                getMapAsync { map ->
                                    map.setStyle(Style.Builder().fromUrl("https://api.maps-host.example/static/map-styles/satellite.json"))
                                    postDelayed({
                                        // A pasture with a parent draws every active sibling that
                                        // has a polygon and shares the parent uuid, including this
                                        // pasture itself. Otherwise only this pasture's polygon is
                                        // drawn.
                                        if (parentPasture != null) {
                                            for (other in TabsVC.pasturesCurrent) {
                                                if (!other.isActive || other.polygon == null) {
                                                    continue
                                                }
                                                if (other.parentPaddockUuid != parentPasture.uuid) {
                                                    continue
                                                }

                                                // The border list repeats the first coordinate, so
                                                // the outline closes: A,B,C,D becomes A,B,C,D,A. The
                                                // fill polygon gets the original open list.
                                                val borderArray = mutableListOf<LatLng>()

                                                borderArray.addAll(other.polygon!!.coordinates)
                                                borderArray.add(other.polygon!!.coordinates.first())
                                                val polyOptions = defaultPolygonOptions(resources).addAll(other.polygon!!.coordinates)
                                                val borderOptions = com.mapbox.mapboxsdk.annotations.PolylineOptions().color(Color.WHITE).addAll(borderArray)

                                                // The current pasture is filled at alpha 0.8 with a
                                                // 2-pixel border. Its siblings get alpha 0.3 and a
                                                // 1-pixel border, so the edited one stands out.
                                                if (other.uuid == pasture.uuid) {
                                                    polyOptions.alpha(0.8f)
                                                    borderOptions.width(2f)
                                                } else {
                                                    polyOptions.alpha(0.3f)
                                                    borderOptions.width(1f)
                                                }

                                                map.addPolygon(polyOptions)
                                                map.addPolyline(borderOptions)
                                            }
                                            // The camera fits only this pasture's own polygon, not
                                            // the parent's. It is skipped when the pasture has no
                                            // polygon.
                                            pasture.polygon?.let { map.moveCamera(cameraUpdateFromPoints(this@mapboxMapView, it.coordinates, dip(200), dip(10), dip(10), dip(10))) }
                                        } else {
                                            // With no parent, the single polygon is drawn at alpha
                                            // 0.7 with a 2-pixel border. Nothing is drawn and the
                                            // camera does not move when the polygon is null.
                                            if (pasture.polygon != null) {
                                                val borderArray = mutableListOf<LatLng>()
                                                borderArray.addAll(pasture.polygon!!.coordinates)
                                                borderArray.add(pasture.polygon!!.coordinates.first())
                                                val polyOptions = defaultPolygonOptions(resources).addAll(pasture.polygon!!.coordinates).alpha(0.7f)
                                                val borderOptions = com.mapbox.mapboxsdk.annotations.PolylineOptions().color(Color.WHITE).addAll(borderArray).width(2f)
                                                map.addPolygon(polyOptions)
                                                map.addPolyline(borderOptions)

                                                //move to pasture here
                                                map.moveCamera(cameraUpdateFromPoints(this@mapboxMapView, pasture.polygon!!.coordinates, dip(200), dip(10), dip(10), dip(10)))
                                            }
                                        }
                                    }, 1)
                                }
                                // The listener returns true for every touch, so the map consumes
                                // all gestures and stays a fixed picture in the header.
                                setOnTouchListener { _, _ -> true }
                            }.lparams(width = matchParent, height = matchParent) {}

                            frameLayout {
                                backgroundResource = R.drawable.grazing_card_details_header_background

                                verticalLayout {
                                    textView {
                                        styleBigger()
                                        gravity = Gravity.CENTER_VERTICAL
                                        textColor = Color.WHITE
                                        textSize = 23f
                                        // The big line shows the parent's name when a parent
                                        // exists. The small line under it then shows this
                                        // pasture's own name.
                                        text = parentPasture?.identification ?: pasture.identification
                                        font = "fonts/Sarala-Bold.ttf"
                                    }
                                    linearLayout {
                                        textView {
                                            styleSmallDataAllCaps()
                                            textColor = Color.WHITE
                                            // The name is left empty when there is no parent,
                                            // because the big line already shows it.
                                            text = if(parentPasture != null) pasture.identification ?: "" else ""
                                        }.lparams(width = wrapContent, height = wrapContent) {
                                            rightMargin = dip(16)
                                        }
                                        // Example: a display area of 12.347 becomes 123.47, rounds
                                        // to 123, then divides to 12.3. The unit string is chosen
                                        // by API.useMetric.
                                        textView {
                                            styleSmallDataAllCaps()
                                            textColor = Color.WHITE
                                            //area rounded to one decimal place
                                            text = resources.getString(R.string.pasture_details_area, Math.round(pasture.area.areaToDisplay(API.useMetric) * 10.0) / 10.0, resources.getString(resourceStringUnitArea(API.useMetric)))
                                        }
                                    }
                                }.lparams(width = wrapContent, height = wrapContent) {
                                    margin = dip(16)
                                    gravity = Gravity.START or Gravity.BOTTOM
                                }
                            }.lparams(width = matchParent, height = matchParent) {}
                        }.lparams(width = matchParent, height = dip(120))

                        verticalLayout {
                            padding = dip(16)

                            //set date limits
                            val startDateLimit = StandardObservableProperty(minDate)
                            // This starts from maxMoveInDate, but once a move-out date exists it
                            // is overwritten by the binding below with move-out minus one hour.
                            val endDateLimit = StandardObservableProperty(maxMoveInDate(moveInEvent, herds, moveOutEvent))
                            // Without a move-in date this falls back to Date(0), the epoch.
                            // Example: a move-in at 10:00 gives a move-out minimum of 11:00.
                            val minDateMoveOut = StandardObservableProperty(Date(moveInDateObs.value?.let { it.time + 3600000 } ?: 0L)) //One hour after move in
                            // The move-out picker's upper bound is fixed at the maxDate computed
                            // at construction. It is not rebound later.
                            val maxDateMoveOut = StandardObservableProperty(maxDate!!)

                            // A stored move-in earlier than the allowed minimum is pulled up to
                            // that minimum before the picker is shown.
                            if(startDateLimit.value!!.after(moveInDateObs.value)){
                                moveInDateObs.value = startDateLimit.value
                            }

                            // A stored move-out later than the allowed maximum is pulled down to
                            // it. A null move-out is left alone.
                            if(moveOutDateObs.value != null && maxDateMoveOut.value!!.before(moveOutDateObs.value)) {
                                moveOutDateObs.value = maxDateMoveOut.value
                            }

                            // Each move-in change sets the earliest move-out to one hour
                            // (3,600,000 ms) later. Example: moving in at 08:30 allows move-out
                            // from 09:30. A null value leaves the bound unchanged.
                            lifecycle.bind(moveInDateObs) {
                                if (it != null) {
                                    minDateMoveOut.value = Date(it.time + 3600000)
                                }
                            }
                            // The mirror rule: each move-out change sets the latest move-in to one
                            // hour earlier. Together the bounds keep at least an hour between the
                            // two dates.
                            lifecycle.bind(moveOutDateObs) {
                                if (it != null) {
                                    endDateLimit.value = Date(it.time - 3600000)
                                }
                            }

                            linearLayout {
                                //center the children
                                gravity = Gravity.CENTER

                                //Move in properties

                                //set whether the move in date is editable
                                val isEditable = moveOutEvent == null

                                // The move-in picker is editable only when no move-out event
                                // exists yet.
                                layoutDateTime(ui, moveInDateObs, pasture, startDateLimit, endDateLimit, isEditable, true)

                                //progress arrow
                                view {
                                    backgroundResource = R.drawable.ic_progress_arrow

                                }.lparams(width = 0, height = wrapContent, weight = 1f) {
                                    margin = dip(8)
                                    gravity = Gravity.CENTER_VERTICAL
                                }

                                //Move out time is optional
                                if (moveOutEvent == null) {
                                    // Without a move-out event, a button sits in place of the
                                    // second date. It hides the keyboard and saves through
                                    // onClickWithCooldown.
                                    button {
                                        styleMoveHerd()
                                        horizontalPadding = dip(16)
                                        verticalPadding = dip(18)
                                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
                                        letterSpacing = 0.05f
                                        onClickWithCooldown {
                                            ui.ctx.hideSoftInput()
                                            save()
                                        }
                                    }.lparams(width = wrapContent, height = wrapContent)

                                } else {
                                    // The move-out picker is passed false for editability. It
                                    // shows the date within minDateMoveOut and maxDateMoveOut.
                                    layoutDateTime(ui, moveOutDateObs, pasture, minDateMoveOut, maxDateMoveOut, false, false)
                                }
                            }.lparams(width = wrapContent, height = wrapContent) {
                                bottomMargin = dip(16)
                            }

                            // Shows the names of every herd in this record.
                            layoutHerdName(herds)

                            // Planned grazing time edits the move-in event's grazingTime through
                            // inGrazingTimeObs.
                            layoutDetails(
                                ui,
                                formTitle = R.string.planned_grazing,
                                unit = R.string.unit_days,
                                optionalBoundValueProperty = inGrazingTimeObs,
                                optionalUnitValueProperty = null,
                                isEditableProperty = editableObs
                            )

                            // Planned utilization is bound to the move-out property. It starts
                            // empty when there is no move-out event.
                            layoutDetails(
                                ui,
                                formTitle = R.string.planned_utilization,
                                unit = R.string.unit_percentage,
                                optionalBoundValueProperty = outPercentUtilizationObs,
                                optionalUnitValueProperty = null,
                                isEditableProperty = editableObs
                            )

                            // Forage shows inForageObs, already converted to display units. The
                            // unit label follows API.useMetric.
                            layoutDetails(
                                ui,
                                formTitle = R.string.forage,
                                unit = resourceStringUnitForage(API.useMetric),
                                optionalBoundValueProperty = inForageObs,
                                optionalUnitValueProperty = null,
                                isEditableProperty = editableObs
                            )

                            verticalLayout {
                                gravity = Gravity.CENTER
                                textView {
                                    verticalPadding = dip(8)
                                    styleDefault()
                                    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.normal_text))
                                    gravity = Gravity.START
                                    textColorResource = R.color.colorQuietText
                                    setText(R.string.notes)
                                }.lparams(width = matchParent, height = wrapContent) {
                                }
                                // The notes field is multi-line with sentence capitalisation, and
                                // can grow up to 99 lines.
                                editText {
                                    styleDefaultDetails()
                                    gravity = Gravity.START or Gravity.TOP
                                    minLines = 1
                                    maxLines = 99
                                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE

                                    // The text is bound to the move-in notes property, and editing
                                    // follows editableObs.
                                    bindNullableString(inNotesObs)
                                    bindEditable(editableObs)
                                }.lparams(width = matchParent, height = wrapContent) {}
                            }.lparams(width = matchParent, height = wrapContent) {
                                verticalMargin = dip(8)
                            }

                            // The photo selector is added only if the ranch was editable when the
                            // view was built. It writes to outPhotoUriObs, and onFailure clears
                            // that URI.
                            if(ranch.isEditable){
                                layoutImageSelector(
                                    ui.owner,
                                    editable = editableObs,
                                    uri = outPhotoUriObs,
                                    requestLocationPermissionAndFill = { ui.ctx.hideSoftInput() },
                                    onFailure = { outPhotoUriObs.value = null })
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * The save button and layoutForm's onSave both call this. It edits or splits each event so it
     * matches the herd set shown.
     */
    fun save() {
        val herdUuids = herds.map { it.uuid }
        val events = mutableListOf<Event>()

        // Both dates are passed through roundToMinutes. The move-out date can be null when there
        // is no move-out event, and is only used inside the move-out branch.
        val inRecordDate = roundToMinutes(moveInDateObs.value)
        val outRecordDate = roundToMinutes(moveOutDateObs.value)

        // Both event updates and the final write happen in one Realm transaction, so they are
        // committed together.
        PastureMapApplication.realm.executeTransaction { bgRealm ->
            editOrSplitEvent(herdUuids, moveInEvent.herdUuids.toList(), SaveMoveInAction(this, events, herdUuids, inRecordDate!!), ConfirmMoveInHerds(this, events, herdUuids, inRecordDate))

            // The move-out event is processed only when it exists, with its own herd uuids and the
            // rounded move-out date.
            moveOutEvent?.also { moveOutEvent ->
                editOrSplitEvent(herdUuids, moveOutEvent.herdUuids.toList(), UpdateMoveOutEvent(this, events, herdUuids, outRecordDate!!), ConfirmMoveOutHerds(this, events, herdUuids, outRecordDate))
            }

            // Every event the helper actions added to the list is written in one insertOrUpdate
            // call.
            bgRealm.insertOrUpdate(events)
        }

        // The push and onComplete run only after the transaction block has returned.
        API.doPush()
        onComplete()
    }
}

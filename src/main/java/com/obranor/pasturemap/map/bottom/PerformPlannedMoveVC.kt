/*
 * Lets the user carry out a previously planned herd move: the map shows the planned pasture's
 * active subdivisions, a pin for the herds, and zooms to the planned pasture. The chosen
 * subdivision is held in moveToPastureObs, which is shared with the subdivision behavior and
 * drives both the instruction text and whether the confirm button is shown. Confirming opens a
 * fullscreen dialog over a VCStack. The stack holds a move-in form when there is no current
 * pasture, otherwise a move form built around the planned event.
 */
package com.obranor.pasturemap.map.bottom

import android.graphics.Point
import android.view.View
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.maps.MapView
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.colorizeIcon
import com.obranor.pasturemap.forms.MoveFormVC
import com.obranor.pasturemap.forms.MoveInFormVC
import com.obranor.pasturemap.map.behaviors.MapBehavior
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import com.obranor.pasturemap.map.behaviors.RenderAndSelectSubdivisionsBehavior
import com.obranor.pasturemap.models.CompoundMoveEvent
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.models.MapHerd
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.padding

class PerformPlannedMoveVC(
    val ranch: Ranch,
    val herds: List<MapHerd>,
    private val currentPasture: Pasture?,
    plannedPasture: Pasture?,
    private val plannedEvent: Event,
    val onComplete: () -> Unit
) :
    AnkoViewController(), MapBehaviorVC {
    /**
     * Null when there is no planned pasture; otherwise each active subdivision is converted with
     * toPasture().
     */
    private val plannedPastureSubdivisions =
        plannedPasture?.activeSubdivisions?.map { it.toPasture() }
    /**
     * Starts on the first subdivision, so the confirm button is visible at once when any exist. It
     * is null when there is no planned pasture or it has no active subdivisions, and then the
     * instructions ask for a selection.
     */
    private val moveToPastureObs =
        StandardObservableProperty(plannedPastureSubdivisions?.firstOrNull())
    /**
     * The subdivision list is rebuilt here rather than reusing plannedPastureSubdivisions, falling
     * back to an empty list when there is no planned pasture.
     */
    override val behavior = MultiMapBehavior(
        RenderAndSelectSubdivisionsBehavior(
            plannedPasture, plannedPasture?.activeSubdivisions?.map { it.toPasture() }
                ?: listOf(), moveToPastureObs
        ),
        RenderHerdsBehavior(ranch, herds),
        InitialZoomBehavior(StandardObservableProperty<Pasture?>(plannedPasture))
    )

    /**
     * Draws one marker whose icon combines every herd in the list, placed at the first herd's
     * position.
     */
    class RenderHerdsBehavior(
        val ranch: Ranch,
        val herds: List<MapHerd>
    ) : MapBehavior {
        override var mapView: MapView? = null
        override var isSetUp = false
        override val onMapBehaviorSetup = mutableSetOf<() -> Unit>()
        override val onMapBehaviorDispose = mutableSetOf<() -> Unit>()

        private val iconMaker = PinIconMaker()
        var marker: Marker? = null

        override fun setup(mapView: MapView) {
            super.setup(mapView)
            // Pixels per dip as a float: on a 3x screen dip(100) is 300, giving 3.0.
            iconMaker.dip = mapView.context.dip(100) / 100f

            mapView.getMapAsync { map ->
                val iconSize = (16 * iconMaker.dip).toInt()
                val bmp = iconMaker.getHerds(
                    mapView.resources,
                    herds.map { it.herd },
                    Point(iconSize, iconSize)
                )
                // The marker is added only when there is at least one herd and the first herd has
                // a move-in but no move-out. Only the first herd's state and position are checked.
                if (herds.isNotEmpty() && herds.first().hasMoveIn() && !herds.first().hasMovedOut())
                    marker = map.addMarker(
                        MarkerOptions()
                            .icon(IconFactory.getInstance(mapView.context).fromBitmap(bmp))
                            .position(herds.first().position)
                    )
            }
        }

        // Removing and clearing the marker keeps a later setup from leaving a duplicate pin on the
        // map.
        override fun unsetup() {
            super.unsetup()
            marker?.remove()
            marker = null
        }
    }

    override fun createView(ui: AnkoContext<VCActivity>) = ui.frameLayout {
        instructionsTextView {
            // Re-renders the text on every selection change, naming all herds and, once chosen,
            // the target subdivision.
            lifecycle.bind(moveToPastureObs) { pasture ->
                text =
                    if (pasture == null)
                        resources.getString(
                            R.string.instructions_select_subdivision_to_perform_planned_move,
                            herds.joinToString { h -> h.herd.identification }
                        )
                    else
                        resources.getString(
                            R.string.move_x_to_y,
                            herds.joinToString { h -> h.herd.identification },
                            pasture.identification
                        )
            }
        }
        buttonStrip {
            imageButton {
                colorizeIcon()
                padding = dip(8)
                setBackgroundResource(selectableItemBackgroundBorderlessResource)
                contentDescription = resources.getString(R.string.description_cancel_move)
                onClickWithCooldown { onComplete() }
                setImageResource(R.drawable.ic_close)
            }
            imageButton {
                colorizeIcon()
                padding = dip(8)
                setBackgroundResource(selectableItemBackgroundBorderlessResource)
                contentDescription = resources.getString(R.string.description_plan_herd_move)
                // The check button is hidden until a subdivision is selected.
                lifecycle.bind(moveToPastureObs) {
                    visibility =
                        if (it != null) View.VISIBLE else View.GONE
                }
                onClickWithCooldown { doMove(ui) }
                setImageResource(R.drawable.ic_check)
            }
        }
    }

    internal fun doMove(ui: AnkoContext<VCActivity>) {
        // Does nothing without herds or a selected target, so repeated or early clicks open no
        // dialog.
        if(herds.isEmpty()) return
        val moveToPasture = moveToPastureObs.value ?: return
        // Tags the resulting records with where and why the move was made.
        val note = InternalNote()
        note.view = "PerformPlannedMoveVC"
        note.event = "Perform planned move for herd"
        val vc = VCStack()
        // Herds with no current pasture get a move-in form targeting the selected subdivision,
        // reusing the planned event.
        if(currentPasture == null) {
            vc.push(
                MoveInFormVC(
                    herds.map { it.herd },
                    false,
                    ranch,
                    moveToPasture,
                    plannedEvent,
                    note,
                    onMove = { },
                    onComplete = {
                        vc.onEmptyListener()
                    }
                )
            )
        }
        else {
            // Replaces any existing internal notes on the planned event with this single note. The
            // write is done inside a Realm transaction.
            PastureMapApplication.realm.executeTransaction {
                plannedEvent.internalNotes.clear()
                plannedEvent.internalNotes.add(note)
            }
            // The departure side gets a fresh Event(), while the planned event becomes the arrival
            // side.
            vc.push(MoveFormVC(false, CompoundMoveEvent(
                ranch = ranch,
                herds = herds.map { it.herd },
                fromEvent = Event(),
                toEvent = plannedEvent,
                fromPasture = currentPasture,
                toPasture = moveToPasture
            )) {
                // Both forms signal completion through the stack's onEmptyListener.
                vc.onEmptyListener()
                // A true flag from the move form shows a future-date error snackbar.
                if (it) {
                    ui.owner.snackbar(R.string.error_future_date)
                }
            })
        }
        // The dialog hosts the stack with whichever form was pushed above.
        ui.owner.fullscreenViewControllerDialog(vc)
        // Runs right after the dialog is shown, not when the form finishes; the move-in form's own
        // onMove is a no-op, so this is the only completion signal.
        onComplete()
    }
}

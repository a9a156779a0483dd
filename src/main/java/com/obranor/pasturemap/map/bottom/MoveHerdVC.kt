/*
 * Lets the user pick a destination pasture for one or more herds on the map, then opens the
 * matching move form. The shared state is moveToPastureObs, which is also handed to
 * RenderAndSelectOtherPasturesBehavior. The view's bindings read it to drop a pasture that refuses
 * the herds, to reword the instructions and to show or hide the confirm button. Confirming calls
 * doMove, which opens a fullscreen dialog with either a compound move form or a move-in form. The
 * caller's onComplete gets the chosen pasture when that form finishes, or null on cancel.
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
import com.obranor.pasturemap.R
import com.obranor.pasturemap.colorizeIcon
import com.obranor.pasturemap.forms.MoveFormVC
import com.obranor.pasturemap.forms.MoveInFormVC
import com.obranor.pasturemap.map.behaviors.MapBehavior
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import com.obranor.pasturemap.map.behaviors.RenderAndSelectOtherPasturesBehavior
import com.obranor.pasturemap.models.CompoundMoveEvent
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.models.MapHerd
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding

class MoveHerdVC(
        val ranch: Ranch,
        val herds: List<Herd>,
        val onComplete: (moveToPasture: Pasture?) -> Unit
) : AnkoViewController(), MapBehaviorVC {

    /**
     * Holds the selected destination pasture, or null while none is chosen; the confirm button is
     * only visible while this is non-null.
     */
    val moveToPastureObs = StandardObservableProperty<Pasture?>(null)
    private val mapHerds = herds.map { MapHerd(it) }
    /**
     * The herds' current pasture is taken from the first herd's latest move-in only; it is null
     * when the list is empty or that herd has no move-in.
     */
    private val currentPasture = herds.firstOrNull()?.getLatestMoveIn()?.second

    /**
     * The map starts zoomed on the current pasture, and the moving herds are drawn as a pin.
     */
    override val behavior: MultiMapBehavior = MultiMapBehavior(
            RenderAndSelectOtherPasturesBehavior(moveToPastureObs, true),
            RenderHerdsBehavior(ranch, mapHerds),
            InitialZoomBehavior(StandardObservableProperty(currentPasture))
    )

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {

        frameLayout {

            // Clear the selection when the chosen pasture can't take these herds
            lifecycle.bind(moveToPastureObs) { pasture ->
                if (pasture != null) {
                    // A pasture whose allowMoveIn rejects the whole herd list is deselected, so
                    // the confirm button never appears for it.
                    if (!pasture.allowMoveIn(herds)) {
                        // The reset is posted so it runs after the current change notification
                        // returns, rather than writing the same property from inside its own
                        // listener.
                        post {
                            moveToPastureObs.value = null
                        }
                    }
                }
            }

            instructionsTextView {
                lifecycle.bind(moveToPastureObs) { pasture ->
                    text = if (pasture == null) {
                        resources.getString(R.string.instructions_select_a_pasture_to_move_to, herds.joinToString { it.identification })
                    } else {
                        resources.getString(R.string.move_x_to_y, herds.joinToString { it.identification }, pasture.identification)
                    }
                }
            }


            buttonStrip {

                imageButton {
                    colorizeIcon()
                    padding = dip(8)
                    backgroundResource = selectableItemBackgroundBorderlessResource
                    contentDescription = resources.getString(R.string.description_cancel_move)

                    onClickWithCooldown {
                        onComplete(null)
                    }
                    imageResource = R.drawable.ic_close
                }

                imageButton {
                    colorizeIcon()
                    padding = dip(8)
                    backgroundResource = selectableItemBackgroundBorderlessResource
                    contentDescription = resources.getString(R.string.description_move_herd)

                    // The button is GONE rather than INVISIBLE, so the strip collapses while no
                    // pasture is selected.
                    lifecycle.bind(moveToPastureObs) { pasture ->
                        visibility = if (pasture != null) View.VISIBLE else View.GONE
                    }
                    onClickWithCooldown {
                        doMove(this@with)
                    }
                    imageResource = R.drawable.ic_check
                }
            }

        }
    }

    /**
     * Does nothing when no pasture is selected, so a stray click after the selection was cleared
     * is ignored.
     */
    fun doMove(ui: AnkoContext<VCActivity>) {
        val pasture = moveToPastureObs.value ?: return
        val noteForNote = InternalNote().apply { view = "MoveHerdVC" }
        // all() is true for an empty list, so an empty herd list is treated as all moved out.
        val allMovedOut = herds.all { it.hasMovedOut() }

        // The choice of form follows from the herds' state. If the herds have a current pasture
        // and at least one has not moved out, this is a subsequent move, built as a
        // CompoundMoveEvent from currentPasture to the new pasture. Otherwise a plain move-in form
        // is used.
        if (currentPasture != null && !allMovedOut) {
            noteForNote.event = "Add subsequent move for herd"

            val stack = VCStack()
            val moveEvent = Event()
            val noteEvent = Event()
            noteEvent.internalNotes += noteForNote
            val compoundEvent = CompoundMoveEvent(
                    ranch,
                    herds,
                    moveEvent,
                    noteEvent,
                    currentPasture,
                    pasture
            )
            stack.push(MoveFormVC(true, compoundEvent) { error ->
                stack.pop()
                // The selection is read again here, after the form closes; onComplete receives the
                // pasture first, and the snackbar is only shown if the form reports an error.
                onComplete(moveToPastureObs.value!!)
                if (error) {
                    ui.owner.snackbar(R.string.error_future_date)
                }
            })
            ui.owner.fullscreenViewControllerDialog(stack) {
                width = matchParent
            }
        } else {
            // The internal note only records which situation applies: herds that all moved out are
            // returning after a grazing gap, while herds never placed are getting their first
            // move-in.
            noteForNote.event = if (allMovedOut)
                "Add move in for herd after grazing gap"
            else
                "Add initial move in for herd"
            val stack = VCStack()
            stack.push(MoveInFormVC(
                    herds = herds,
                    movingHerdFromParent = false,
                    ranch = ranch,
                    pasture = pasture,
                    event = Event(),
                    internalNote = noteForNote,
                    onMove = {
                    },
                    onComplete = { error ->
                        stack.onEmptyListener()
                        onComplete(moveToPastureObs.value!!)
                    }
            ))
            ui.owner.fullscreenViewControllerDialog(stack) {
                width = matchParent
            }
        }
    }


    /**
     * Draws a single pin for all the given herds at the first herd's position while the behavior
     * is set up.
     */
    class RenderHerdsBehavior(val ranch: Ranch, val herds: List<MapHerd>) : MapBehavior {
        override var isSetUp: Boolean = false
        override var mapView: MapView? = null
        var marker: Marker? = null
        private val iconMaker = PinIconMaker()
        override val onMapBehaviorSetup: MutableCollection<() -> Unit> = LinkedHashSet()
        override val onMapBehaviorDispose: MutableCollection<() -> Unit> = LinkedHashSet()

        override fun setup(mapView: MapView) {
            super.setup(mapView)
            // dip(100) / 100f gives the screen density as a float. For example, at density 3,
            // dip(100) is 300, so dip becomes 3.0.
            iconMaker.dip = mapView.context.dip(100) / 100f
            mapView.getMapAsync { map ->
                val pinSize = 16
                // With pinSize 16 and dip 3.0, the icon bitmap is 48 by 48 pixels.
                val pixels = (iconMaker.dip * pinSize).toInt()
                val bitmap = iconMaker.getHerds(mapView.resources, herds.map { it.herd }, Point(pixels, pixels))
                // Only the first herd decides whether the pin is shown: it must have a move-in and
                // must not have moved out. Otherwise no marker is added and marker stays null.
                if(herds.isNotEmpty() && herds.first().hasMoveIn() && !herds.first().hasMovedOut()) {
                    marker = map.addMarker(
                            MarkerOptions()
                                    .icon(IconFactory.getInstance(mapView.context).fromBitmap(bitmap))
                                    .position(herds.first().position)
                    )
                }
            }
        }

        /**
         * Removes the marker added in setup, and clears the reference so a later unsetup without a
         * new setup does nothing.
         */
        override fun unsetup() {
            super.unsetup()
            marker?.remove()
            marker = null
        }
    }

}

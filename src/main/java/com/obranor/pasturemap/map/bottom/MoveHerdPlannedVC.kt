/*
 * Plans a herd move by letting the user pick a destination pasture on the map and then opening a
 * planned-move form for it in a fullscreen dialog. One nullable observable, moveToPastureObs, ties
 * the parts together. The pasture-selection map behavior writes it, a view binding clears it when
 * the pasture refuses these herds, and the instruction text and confirm button read it. The map
 * side is a MultiMapBehavior that combines pasture selection, a single herd marker and an initial
 * zoom on the first herd's latest move-in. Both buttons ignore taps that come within one second of
 * the last accepted tap.
 */
package com.obranor.pasturemap.map.bottom

import android.graphics.Point
import android.view.View

import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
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
import com.obranor.pasturemap.forms.PlannedMoveFormVC
import com.obranor.pasturemap.map.behaviors.MapBehavior
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import com.obranor.pasturemap.map.behaviors.RenderAndSelectOtherPasturesBehavior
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

class MoveHerdPlannedVC(
        val ranch: Ranch,
        val herds: List<Herd>,
        val onComplete: () -> Unit
) : AnkoViewController(), MapBehaviorVC {
    /**
     * Draws one marker showing all herds at the first herd's position. The marker is kept in a
     * field so unsetup can remove it.
     */
    class RenderHerdsBehavior(val ranch: Ranch, val herds: List<MapHerd>) : MapBehavior {
        override var isSetUp: Boolean = false
        override var mapView: MapView? = null
        override val onMapBehaviorSetup: MutableCollection<() -> Unit> = LinkedHashSet()
        override val onMapBehaviorDispose: MutableCollection<() -> Unit> = LinkedHashSet()
        var marker: Marker? = null
        private val iconMaker = PinIconMaker()

        override fun setup(mapView: MapView) {
            super.setup(mapView)
            // Converts 100 dp to pixels and divides by 100 to get pixels per dp as a float. For
            // example, at density 2.0 this is 200 / 100 = 2.0, so the icon below is 16 * 2 = 32 px
            // square.
            iconMaker.dip = mapView.context.dip(100)  / 100f
            mapView.getMapAsync { map ->
                val size = (16 * iconMaker.dip).toInt()
                val icon = iconMaker.getHerds(mapView.resources, herds.map { it.herd }, Point(size, size))
                // Only the first herd's move-in and move-out state is checked. If there are no
                // herds, or that herd is not currently moved in, no marker is added and marker
                // stays null.
                if (herds.isNotEmpty() && herds.first().hasMoveIn() && !herds.first().hasMovedOut()) {
                    marker = map.addMarker(MarkerOptions()
                            .icon(IconFactory.getInstance(mapView.context).fromBitmap(icon))
                            .position(herds.first().position))
                }
            }
        }

        override fun unsetup() {
            super.unsetup()
            // The safe call covers the case where the async map callback never added a marker.
            // Resetting to null keeps a later setup from removing a stale marker.
            marker?.remove()
            marker = null
        }
    }
    override val behavior: MultiMapBehavior
    /**
     * Holds the selected destination pasture, with null meaning nothing is selected yet.
     */
    private val moveToPastureObs = StandardObservableProperty<Pasture?>(null)
    /**
     * Declared before the init block because property initializers and init run in source order.
     * If it came after, RenderHerdsBehavior would receive an uninitialized list.
     */
    private val mapHerds = herds.map { MapHerd(it) }

    init {
        // The zoom target is the second element of the first herd's latest move-in pair. It is
        // null when herds is empty or when that herd has no move-in.
        behavior = MultiMapBehavior(
                RenderAndSelectOtherPasturesBehavior(moveToPastureObs, true),
                RenderHerdsBehavior(ranch, mapHerds),
                InitialZoomBehavior(
                        StandardObservableProperty(herds.firstOrNull()?.getLatestMoveIn()?.second)
                )
        )
    }

    override fun createView(ui: AnkoContext<VCActivity>): View = ui.frameLayout {
        // Clear the selection when the chosen pasture can't take these herds
        lifecycle.bind(moveToPastureObs) { newPasture ->
            if (newPasture != null && !newPasture.allowMoveIn(herds)) {
                // The reset is posted to run after the current change notification returns, rather
                // than writing the property from inside its own listener.
                post { moveToPastureObs.value = null }
            }
        }

        instructionsTextView {
            lifecycle.bind(moveToPastureObs) {
                text = if (it == null)
                    resources.getString(
                            R.string.instructions_select_a_pasture_to_plan_a_move_to,
                            herds.joinToString {
                                // joinToString uses its default ", " separator, so two herds
                                // appear as "A, B" in the instruction text.
                                it.identification
                            }
                    )
                else
                    resources.getString(
                            R.string.plan_move_to_x,
                            it.identification
                    )
            }
        }

        buttonStrip {
            imageButton {
                colorizeIcon()
                padding = dip(8)
                backgroundResource = selectableItemBackgroundBorderlessResource
                contentDescription = resources.getString(R.string.description_cancel_move)
                setOnClickListener(object : View.OnClickListener {
                    var lastTime = 0L
                    override fun onClick(v: View?) {
                        val time = System.currentTimeMillis()
                        // lastTime only advances on accepted taps. Taps at t, t+600 and t+1200 ms
                        // fire at t and t+1200. The first tap always passes because lastTime
                        // starts at 0.
                        if (time - lastTime > 1000L) {
                            onComplete()
                            lastTime = time
                        }
                    }
                })
                imageResource = R.drawable.ic_close
            }
            imageButton {
                colorizeIcon()
                padding = dip(8)
                backgroundResource = selectableItemBackgroundBorderlessResource
                contentDescription = resources.getString(R.string.description_plan_herd_move)
                lifecycle.bind(moveToPastureObs) {
                    // Confirm stays hidden until a pasture is selected. doMove still checks for
                    // null on its own.
                    visibility = if (it == null) View.GONE else View.VISIBLE
                }
                setOnClickListener(object : View.OnClickListener {
                    var lastTime = 0L
                    override fun onClick(v: View?) {
                        val time = System.currentTimeMillis()
                        if (time - lastTime > 1000L) {
                            doMove(ui)
                            lastTime = time
                        }
                    }
                })
                imageResource = R.drawable.ic_check
            }
        }
    }

    /**
     * Returns without doing anything if there are no herds or no pasture is selected. Otherwise it
     * tags an InternalNote with where the event came from and pushes the form onto a fresh VCStack
     * shown as a full-width dialog.
     */
    internal fun doMove(ui: AnkoContext<VCActivity>) {
        if (herds.isEmpty()) return
        val pastureTo = moveToPastureObs.value ?: return
        val note = InternalNote()
        note.view = "MoveHerdPlannedVC"
        note.event = "Add planned move for herd"
        val vcs = VCStack()
        vcs.push(PlannedMoveFormVC(ranch, pastureTo, herds, Event(), note, true) { pushNext ->
            onComplete()
            vcs.onEmptyListener()
        })
        ui.owner.fullscreenViewControllerDialog(vcs) {
            width = matchParent
        }
    }
}

/*
 * Draws one map marker for each pasture that currently holds herds, and turns taps on those
 * markers into a herd selection. Setup stores a pixels-per-dip scale for the pin icon maker, then
 * binds a reload to the ranch and render-herds observables. Each reload clears the old markers,
 * groups live herds by the uuid of their latest move-in pasture, and adds one marker per group.
 * The weak map keyed by marker lets a later tap find its herds. Unsetup removes the markers and
 * clears the icon maker.
 */
package com.obranor.pasturemap.map.behaviors

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.view.Window
import android.view.WindowManager
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCDialogActivity
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.API
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.forms.HerdSelectVC
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.MapHerd
import com.obranor.pasturemap.util.SyncHelper
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import java.util.WeakHashMap

class RenderHerdsBehavior(val mapVC: MapVC, val selectedObs: MutableObservableProperty<Any?>) : MapBehavior {
    override var isSetUp: Boolean = false
    override var mapView: MapView? = null
    /**
     * Links each added marker to the herds it stands for; clearAnnotations empties it on every
     * reload.
     */
    var markers = WeakHashMap<Marker, List<MapHerd>>()
    private val pinIconMaker = PinIconMaker()
    override val onMapBehaviorSetup: MutableCollection<() -> Unit> = mutableSetOf()
    override val onMapBehaviorDispose: MutableCollection<() -> Unit> = mutableSetOf()

    override fun onMarkerClick(map: MapboxMap, marker: Marker): Boolean {
        // Markers not created here return false so the tap can be handled elsewhere.
        val herds = markers[marker] ?: return false
        if (herds.isEmpty()) return false
        // Several herds in one pasture open a picker dialog; a single herd is selected at once.
        if (herds.size > 1)
            MapVC.requestDialog { activity ->
                val stack = VCStack()
                stack.push(
                    HerdSelectVC(
                        SyncHelper.ranchObs.value,
                        herds.toList()
                    ) {
                        // The picker is popped before the chosen herd is published to selectedObs.
                        stack.pop()
                        selectedObs.value = it
                    }
                )
                val layoutParamsModifier: WindowManager.LayoutParams.() -> Unit = { width = matchParent }
                val windowModifier: Window.() -> Unit = {}
                // The dialog activity picks up the stack from its container registry by id
                val containerId = stack.hashCode()
                VCDialogActivity.containers[containerId] =
                    VCDialogActivity.ContainerData(stack, layoutParamsModifier, windowModifier)
                val intent = Intent(activity, VCDialogActivity::class.java)
                intent.putExtra("VCDialogActivity.containerId", containerId)
                intent.putExtra("VCDialogActivity.dismissOnTouchOutside", true)
                activity.startActivity(intent)
            }
        else
            selectedObs.value = herds.first().herd
        return true
    }

    override fun setup(mapView: MapView) {
        super.setup(mapView)
        // Gives pixels per dip with a fractional part; for example a density of 2.625 gives
        // dip(10) = 26, so the scale is 2.6.
        pinIconMaker.dip = mapView.context.dip(10) / 10f
        reloadHerds(mapView)
    }

    override fun unsetup() {
        this.clearAnnotations()
        pinIconMaker.clear()
        super.unsetup()
    }

    /**
     * Any two instances of this class compare equal whatever their constructor arguments, so they
     * count as the same behavior.
     */
    override fun equals(other: Any?): Boolean = this::class.java == other?.let { it::class.java }

    /**
     * A constant hash keeps hashing consistent with the class-only equals.
     */
    override fun hashCode(): Int = 0

    private fun reloadHerds(mapView: MapView) {
        behaviorLifecycle.bind(
            SyncHelper.ranchObs,
            API.renderHerdsObs
        ) { _, _ ->
            mapView.getMapAsync { map ->
                this.clearAnnotations()
                // Old markers are cleared first; when isSetUp is false the callback then stops
                // without adding any new ones.
                if (!isSetUp) return@getMapAsync

                // Group herds that are currently moved in by the uuid of their pasture
                val herdsMap = HashMap<String, MutableList<Herd>>()
                for (herd in TabsVC.liveHerds) {
                    val moveIn = herd.getLatestMoveIn()
                    // Only herds with a latest move-in and no move-out count as being in a
                    // pasture.
                    if (moveIn != null && !herd.hasMovedOut()) {
                        val uuid = moveIn.second.uuid
                        // A pasture that already has a group gets the herd appended to it.
                        if (herdsMap.keys.contains(uuid)) {
                            val list = herdsMap[uuid]
                            if (list != null) {
                                list.add(herd)
                                herdsMap[uuid] = list
                            }
                            continue
                        }
                        herdsMap[uuid] = mutableListOf(herd)
                    }
                }

                herdsMap.values.forEach {
                    if (it.isNotEmpty()) {
                        val mapHerds = it.asSequence().map { herd -> MapHerd(herd) }.toMutableList()
                        // The herd list is stored under the new marker so onMarkerClick can look
                        // it up.
                        val marker = map.addMarker(markerOptions(mapView, mapHerds))
                        markers[marker] = mapHerds
                    }
                }
            }
        }
    }

    private fun clearAnnotations() {
        // Each marker is taken off the map before the map of markers is emptied.
        markers.keys.forEach { it.remove() }
        markers.clear()
    }

    private fun markerOptions(mapView: MapView, items: MutableList<MapHerd>): MarkerOptions {
        // Groups of more than one herd get a combined icon; a single herd gets its own colored
        // icon.
        val bitmap = if (items.size > 1)
            pinIconMaker.getHerds(
                mapView.resources,
                items.map { it.herd },
                Point(
                    (16 * pinIconMaker.dip).toInt(),
                    (16 * pinIconMaker.dip).toInt()
                )
            )
        else
            markerIcon(mapView.resources, items.first())

        return MarkerOptions()
            .icon(IconFactory.getInstance(mapView.context).fromBitmap(bitmap))
            .position(items.first().position)
    }

    private fun markerIcon(resources: Resources, item: MapHerd): Bitmap {
        return pinIconMaker.getResource(
            resources,
            item.herd.color,
            item.herd.iconRes,
            Point((16 * pinIconMaker.dip).toInt(), (16 * pinIconMaker.dip).toInt())
        )
    }
}

/*
 * Renders a ranch's infrastructure items as map pins and handles taps and drags on them. During
 * setup, a binding to the current ranch and the infrastructure-layer toggle rebuilds every marker
 * whenever either value changes. Items whose category toggle is off are left out, and each marker
 * is recorded against its item in a weak map. Clicks and drags look items up in that map: in
 * editing mode a click opens an edit form and a drag saves the new position to Realm; otherwise a
 * click sets the shared selection. Teardown removes motion handling, markers and cached icons.
 */
package com.obranor.pasturemap.map.behaviors

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.forms.InfrastructureFormVC
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.mapbox.MapboxMotionEventManager
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import com.obranor.pasturemap.util.SyncHelper
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import java.util.WeakHashMap

class RenderInfrastructureBehavior(
        val mapVC: MapVC,
        val selectedObs: MutableObservableProperty<Infrastructure?>,
        val editingInfrastructures: Boolean = false
) : MapBehavior {

    override var isSetUp = false
    override var mapView: MapView? = null

    private val pinIconMaker = PinIconMaker()

    /**
     * Weak keys let an entry disappear once its marker is no longer referenced elsewhere; the map
     * is read by clicks, drags and clearAnnotations.
     */
    var markers: WeakHashMap<Marker, Infrastructure> = WeakHashMap()

    override val onMapBehaviorSetup = arrayListOf<()->Unit>()
    override val onMapBehaviorDispose = arrayListOf<()->Unit>()

    override fun setup(mapView: MapView) {
        super.setup(mapView)
        // Anko's dip(10) is ten dp rounded to whole pixels, so a tenth of it approximates pixels
        // per dp; at density 2.0 this gives 2.0.
        pinIconMaker.dip = 0.1f * mapView.context.dip(10)
        behaviorLifecycle.bind(
                SyncHelper.ranchObs,
                API.infrastructureLayerObs
        ) { ranch, toShow ->
            mapView.getMapAsync { map ->
                clearAnnotations()
                // Old pins are cleared before this check, so switching the layer off or a callback
                // arriving after unsetup leaves nothing drawn.
                if (isSetUp && toShow) {
                    var markerList = ranch.infrastructures.toList()
                    // Each toggle is cast to Boolean, and a false toggle drops every item whose
                    // objectType matches that exact string.
                    if (!(API.gatesObs.value as Boolean))
                        markerList = markerList.filter { it.objectType != "gate" }
                    if (!(API.hayBalesObs.value as Boolean))
                        markerList = markerList.filter { it.objectType != "bale" }
                    if (!(API.waterTroughsObs.value as Boolean))
                        markerList = markerList.filter { it.objectType != "water trough" }
                    if (!(API.rainGaugeObs.value as Boolean))
                        markerList = markerList.filter { it.objectType != "rain gauge" }
                    if (!(API.otherInfrastructureObs.value as Boolean))
                        markerList = markerList.filter { it.objectType != "other" }
                    for (i in markerList) {
                        //Creating the Marker
                        val annotation = map.addMarker(markerOptions(mapView, i))
                        markers[annotation] = i
                    }
                    // Motion handling is wired again after every rebuild, with the freshly filled
                    // markers map.
                    MapboxMotionEventManager.handleAnnotationMotionEvents(
                            ranch,
                            this,
                            map,
                            mapView,
                            markers,
                            selectedObs,
                            editingInfrastructures)
                }
            }
        }
    }

    override fun unsetup() {
        // Motion handling is detached before markers are removed, then the icon cache is cleared,
        // before the base teardown runs.
        MapboxMotionEventManager.unsetup(mapView)
        clearAnnotations()
        pinIconMaker.clear()
        super.unsetup()
    }

    override fun onMarkerDragEnd(map: MapboxMap, marker: Marker) {
        super.onMarkerDragEnd(map, marker)
        if (editingInfrastructures) {
            // Markers that are not in this behavior's map are ignored.
            val infrastructure = markers[marker] ?: return
            // The item is changed in place and written back, and is marked with a patch method,
            // object URL and needsSync flag so a later sync can send the new location.
            PastureMapApplication.realm.executeTransaction { bgRealm ->
                bgRealm.insertOrUpdate(infrastructure.apply {
                    location = marker.position
                    method = "patch"
                    url = "ranch/${ranchUuid}/object/${uuid}"
                    needsSync = true
                })
            }
        }
    }

    override fun onMarkerClick(map: MapboxMap, marker: Marker): Boolean {
        val infrastructure = markers[marker] ?: return false
        if (editingInfrastructures) {
            // The form opens only when nothing is selected or when the tapped item is the selected
            // one; otherwise false is returned and the click is not consumed.
            if (selectedObs.value == null || infrastructure.uuid == selectedObs.value?.uuid) {
                MapVC.requestDialog { activity ->
                    val stack = VCStack()
                    stack.push(InfrastructureFormVC(
                            SyncHelper.ranchObs.value,
                            infrastructure
                    ) { deleted, _ ->
                        if(deleted)
                        {
                            // A deleted item loses both its map entry and its pin; a kept item
                            // gets a fresh icon, because the form may have changed its color or
                            // type.
                            markers.remove(marker)
                            marker.remove()
                        }
                        else{
                            val bmp = markerIcon(PastureMapApplication.context.resources, infrastructure)
                            marker.icon = IconFactory.getInstance(PastureMapApplication.context).fromBitmap(bmp)
                        }
                        stack.pop()
                    })
                    activity.fullscreenViewControllerDialog(stack) { width = matchParent }
                }
            } else {
                return false
            }
        } else {
            // Outside editing mode, a tap only publishes the tapped item as the selection.
            selectedObs.value = markers[marker]
        }
        return true
    }

    /**
     * Two instances are equal when they are of the same class and have the same editing flag; the
     * constant hashCode stays consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other?.javaClass != javaClass) return false
        other as RenderInfrastructureBehavior
        if (editingInfrastructures != other.editingInfrastructures) return false
        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    private fun clearAnnotations() {
        for (key in markers.keys) {
            key.remove()
        }
        markers.clear()
    }

    private fun markerOptions(
            mapView: MapView,
            item: Infrastructure
    ): MarkerOptions {
        val bmp :Bitmap = markerIcon(mapView.resources, item)
        val marker = MarkerOptions()
                .icon(IconFactory.getInstance(mapView.context).fromBitmap(bmp))
                .position(item.location)
        return marker
    }
    private fun markerIcon(res : Resources, item: Infrastructure): Bitmap{
        val color = item.colorInt
        val resourceId = item.drawableRes
        // Icons are 16 dp square; at density 2.0 this is 32 by 32 pixels.
        val size = (16 * pinIconMaker.dip).toInt()
        return pinIconMaker.getResource(
                res,
                color,
                resourceId,
                Point(size, size)
        )
    }
}

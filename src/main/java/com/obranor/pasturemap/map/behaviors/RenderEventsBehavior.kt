/*
 * Draws the selected pasture's photo events as pins on a Mapbox map and opens a zoomable photo
 * dialog when one is tapped. setup binds to the pasture observable, so each change clears the old
 * pins and adds one per event with photos. Each pin is recorded against its event in a marker map,
 * which onMarkerClick reads. unsetup removes the pins and clears the icon maker.
 */
package com.obranor.pasturemap.map.behaviors

import android.content.Intent
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCDialogActivity
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.SingleEvent
import com.obranor.pasturemap.ui.ImageZoomVC
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import java.util.WeakHashMap

class RenderEventsBehavior(
        val mapVC: MapVC,
        val ranch: Ranch,
        val pastureObs: ObservableProperty<Pasture?>) : MapBehavior {
    private val pinColor = 0xFFF05A28.toInt()
    private val pinIconMaker = PinIconMaker()
    override var isSetUp: Boolean = false
    override var mapView: MapView? = null
    override val onMapBehaviorSetup: MutableCollection<() -> Unit> = LinkedHashSet()
    override val onMapBehaviorDispose: MutableCollection<() -> Unit> = LinkedHashSet()
    /**
     * Maps each added pin to its event; clearAnnotations removes these pins from the map before
     * emptying it.
     */
    var markers: WeakHashMap<Marker, SingleEvent> = WeakHashMap()

    internal fun clearAnnotations() {
        markers.keys.forEach {
            it.remove()
        }
        markers.clear()
    }


    override fun setup(mapView: MapView) {
        super.setup(mapView)

        val c = mapView.context
        // Pixels per dip as a float, e.g. dip(10) = 20 on a 2x screen gives 2.0.
        pinIconMaker.dip = c.dip(10)/10f

        // Redraw the photo event markers whenever the selected pasture changes
        behaviorLifecycle.bind(pastureObs) {
            // The map may arrive after unsetup, so old pins are always cleared but new ones are
            // added only while isSetUp is true.
            mapView.getMapAsync { map ->
                clearAnnotations()
                if(it != null && isSetUp) {
                    for (event in it.eventsWithPhotos) {
                        val m = map.addMarker(markerOptions(mapView, event))
                        markers[m] = event
                    }
                }
            }
        }
    }

    override fun unsetup() {
        clearAnnotations()
        pinIconMaker.clear()
        super.unsetup()
    }

    override fun onMarkerClick(map: MapboxMap, marker: Marker): Boolean {
        // A marker that is not in the map belongs to someone else, so false lets other handlers
        // take the click.
        val event = markers[marker]
        if (event == null) {
            return false
        }

        MapVC.requestDialog { activity ->
            if(event.event.validPhotoUri != null) {
                val stack = VCStack()
                stack.push(ImageZoomVC(
                        StandardObservableProperty(event.event.validPhotoUri!!),
                        null,
                        { event.event.savePhoto(StandardObservableProperty(event.event.validPhotoUri)) },
                        { stack.pop() }))
                // Show the stack in a dialog activity that is dismissed on an outside touch
                val containerId = stack.hashCode()
                VCDialogActivity.containers[containerId] = VCDialogActivity.ContainerData(stack, { width = matchParent }, {})
                val intent = Intent(activity, VCDialogActivity::class.java)
                intent.putExtra("VCDialogActivity.containerId", containerId)
                intent.putExtra("VCDialogActivity.dismissOnTouchOutside", true)
                activity.startActivity(intent)
            }
        }

        return true
    }

    // All instances of this behavior are considered equal
    override fun equals(other: Any?): Boolean {
        // Equality by class alone, so a collection of behaviors holds at most one of these.
        return javaClass == other?.javaClass
    }

    override fun hashCode(): Int {
        // A constant hash keeps hashCode consistent with the class-only equality.
        return 0
    }

    /**
     * Every pin uses the same color and the number 1.
     */
    internal fun markerOptions(mapView: MapView, item:SingleEvent): MarkerOptions {
        return MarkerOptions()
            .icon(IconFactory.getInstance(mapView.context).fromBitmap(pinIconMaker.getNumber(pinColor, 1)))
            .position(item.location)
    }
}

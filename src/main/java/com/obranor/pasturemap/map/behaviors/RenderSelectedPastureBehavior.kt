/*
 * Draws the selected pasture as a translucent filled polygon with a white outline polyline. setup
 * binds the selected-pasture observable together with API.dataLayerObs. Each emission from either
 * one removes the previous shapes and then redraws inside getMapAsync, with the fill chosen from
 * the data-layer value. unsetup removes any shapes still on the map, and equality depends only on
 * the observed property.
 */
package com.obranor.pasturemap.map.behaviors

import android.graphics.Color
import com.lightningkite.kotlin.anko.getColorCompat
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.annotations.Polygon
import com.mapbox.mapboxsdk.annotations.PolygonOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Pasture
import org.jetbrains.anko.dip

class RenderSelectedPastureBehavior(
    val selectedPastureObs: ObservableProperty<Pasture?>
) : MapBehavior {

    /**
     * These hold the shapes from the latest draw so that the next emission or unsetup can remove
     * them. They are null while nothing is drawn.
     */
    var editingPolygon: Polygon? = null
    var editingPolyline: Polyline? = null
    override var isSetUp: Boolean = false
    override var mapView: MapView? = null
    var dip: Float = 1f

    override fun setup(mapView: MapView) {
        super.setup(mapView)
        // This gives pixels per dp to one decimal. dip(10) truncates 10 dp to whole pixels, so a
        // density of 2.625 gives 26, which becomes 2.6.
        dip = mapView.context.dip(10) / 10f

        behaviorLifecycle.bind(selectedPastureObs, API.dataLayerObs) { pasture, showRestStatus ->
            mapView.getMapAsync { map ->
                editingPolygon?.remove()
                editingPolygon = null
                editingPolyline?.remove()
                editingPolyline = null
                // Cleanup runs before this check, so a callback arriving after unsetup still
                // clears the old shapes but draws nothing new.
                if (!isSetUp) return@getMapAsync
                if (pasture?.polygon == null) return@getMapAsync
                // Fewer than three vertices enclose no area, so such a pasture is not drawn.
                if (pasture.polygon!!.coordinates.size > 2) {
                    val o = PolygonOptions()
                        .addAll(pasture.polygon!!.coordinates)
                        .strokeColor(Color.WHITE)
                        .alpha(0.3f)
                    if (showRestStatus == 1) {
                        handleRestDaysFillColors(
                            mapView,
                            pasture.restDays,
                            o,
                            pasture
                        )
                    } else {
                        o.fillColor(mapView.resources.getColorCompat(R.color.colorAccentNew))
                    }
                    editingPolygon = map.addPolygon(o)
                    val o2 = PolylineOptions()
                        .addAll(ArrayList<LatLng>().also { ll ->
                            ll.addAll(pasture.polygon!!.coordinates)
                            // Repeating the first vertex closes the outline, because a polyline's
                            // two ends are not joined.
                            ll.add(pasture.polygon!!.coordinates.first())
                        })
                        .color(Color.WHITE)
                        .width(4f)
                    editingPolyline = map.addPolyline(o2)
                }
            }
        }
    }

    override fun unsetup() {
        super.unsetup()
        editingPolygon?.remove()
        editingPolygon = null
        editingPolyline?.remove()
        editingPolyline = null
    }

    override val onMapBehaviorSetup = LinkedHashSet<() -> Unit>()
    override val onMapBehaviorDispose = LinkedHashSet<() -> Unit>()

    /**
     * Two behaviors that watch the same observable are equal, and the hash follows the same rule.
     */
    override fun hashCode(): Int {
        return selectedPastureObs.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is RenderSelectedPastureBehavior) return false
        return selectedPastureObs == other.selectedPastureObs
    }
}

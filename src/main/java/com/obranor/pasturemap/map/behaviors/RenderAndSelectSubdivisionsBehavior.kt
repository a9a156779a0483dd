/*
 * Draws a pasture's subdivisions plus the parent outline on the map and lets taps choose a
 * subdivision through a shared observable. On setup it clears earlier annotations and layers, then
 * draws each qualifying pasture. A binding on the selection and the API data layer restyles every
 * polygon and polyline whenever either value changes.
 */
package com.obranor.pasturemap.map.behaviors

import android.graphics.Color
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservablePropertyMapped
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.API
import com.obranor.pasturemap.models.Pasture

class RenderAndSelectSubdivisionsBehavior(
    val parent: Pasture?,
    val subdivisions: List<Pasture>,
    val selectedObs: MutableObservableProperty<in Pasture?>
) : RenderOtherPasturesBehavior(
    ObservablePropertyMapped(selectedObs, { it as? Pasture }, { it })
) {

    override var mapView: MapView? = null

    override fun defaultPolylineOptions(selected: Boolean): PolylineOptions {
        return PolylineOptions()
            .color(Color.WHITE)
            .width(2f)
    }

    override fun setup(mapView: MapView) {
        super.setup(mapView)
        mapView.getMapAsync { map ->
            clearAnnotations()
            removeCustomLayers(map)
            // Draws nothing if isSetUp is false once the map is ready, because getMapAsync can
            // call back later.
            if (!isSetUp) return@getMapAsync
            val pastures = mutableListOf<Pasture>()
            pastures.addAll(subdivisions)
            parent?.let { pastures += it }
            // Only active pastures whose polygon has at least three coordinates are drawn, so a
            // two-point polygon is skipped.
            pastures.filter { it.isActive && it.polygon != null && it.polygon!!.coordinates.size > 2 }
                .forEach {
                    addPolygonAndPolyline(mapView, map, it)
                    it.drawSubdivisionBoundaries(map)
                }
        }

        behaviorLifecycle.bind(selectedPastureObs, API.dataLayerObs) { selected, dataLayer ->
            mapView.getMapAsync { map ->
                for ((polygon, pasture) in pasturePolygons) {
                    polygon.adjustAlpha(pasture, selected, dataLayer)
                }
                for ((polyline, pasture) in pasturePolylines) {
                    polyline.adjustWidth(pasture, selected)
                }
            }
        }
    }

    override fun onMapClick(map: MapboxMap, position: LatLng) {
        selectedObs.value = null
    }

    override fun onPolygonClick(map: MapboxMap, pasture: Pasture) {
        // Selection changes only to a different pasture that has no active subdivisions and whose
        // parentPaddockUuid equals the parent's uuid. With a null parent, this requires a null
        // parentPaddockUuid.
        if (selectedObs.value != pasture && !pasture.hasActiveSubdivisions && pasture.parentPaddockUuid == parent?.uuid)
            selectedObs.value = pasture
    }

    // Equality and hash use only selectedObs, so behaviors sharing one selection compare equal
    // whatever pastures they show.
    override fun hashCode(): Int {
        return selectedObs.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is RenderAndSelectSubdivisionsBehavior) return false
        return this.selectedObs == other.selectedObs
    }
}

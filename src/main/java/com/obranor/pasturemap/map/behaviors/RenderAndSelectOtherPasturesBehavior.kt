/*
 * Draws other pastures through the parent behavior and, while a herd is being moved, lets a tap
 * select a pasture into a shared observable property.
 */
package com.obranor.pasturemap.map.behaviors

import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservablePropertyMapped
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.models.Pasture

/**
 * The parent reads selectedObs through a mapping that casts its value to a Pasture or null, and
 * writes pass through unchanged.
 */
class RenderAndSelectOtherPasturesBehavior(
    val selectedObs: MutableObservableProperty<in Pasture?>,
    private val movingHerd: Boolean = false
) : RenderOtherPasturesBehavior(ObservablePropertyMapped(selectedObs, { it as? Pasture }, { it })) {

    override var mapView: MapView? = null
    
    override fun onPolygonClick(
        map: MapboxMap,
        pasture: Pasture
    ) {
        // Ignores the tap unless a herd is moving, the pasture differs from the current selection
        // and it has no active subdivisions.
        if (selectedObs.value != pasture && movingHerd && !pasture.hasActiveSubdivisions)
            selectedObs.value = pasture
    }

    override fun hashCode(): Int {
        return selectedObs.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is com.obranor.pasturemap.map.behaviors.RenderAndSelectOtherPasturesBehavior) return false
        return selectedObs == other.selectedObs
    }
}

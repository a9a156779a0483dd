/*
 * Moves the user marker on the map to each non-null location it receives, passing true as the last
 * argument to LocationManager.moveUserMarker; a null location is ignored, so the marker stays
 * where it was.
 */
package com.obranor.pasturemap.map

import android.location.Location
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.util.LocationManager
import org.jetbrains.anko.AnkoContext

internal class MoveUserMarker(private val ui:AnkoContext<VCActivity>,
                              private val map: MapboxMap,
                              private val mapView: MapView) : (Location?) -> Unit{
    override fun invoke(location: Location?) {
        location?.let {
            LocationManager.moveUserMarker(ui, map, mapView, it, true)
        }
    }
}

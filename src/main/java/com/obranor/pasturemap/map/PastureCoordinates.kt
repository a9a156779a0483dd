/*
 * Returns a pasture's polygon coordinates as a list of map points.
 */
package com.obranor.pasturemap.map

import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.models.Pasture

object PastureCoordinates : (Pasture) -> List<LatLng> {
    override fun invoke(pasture: Pasture): List<LatLng> {
        // The !! throws when the pasture has no polygon.
        return pasture.polygon!!.coordinates as List<LatLng>
    }
}

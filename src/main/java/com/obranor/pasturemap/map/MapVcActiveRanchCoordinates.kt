/*
 * Returns a pasture's polygon coordinates as LatLng points; a pasture with no polygon throws a
 * null-pointer exception.
 */
package com.obranor.pasturemap.map

import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.models.Pasture

internal object MapVcActiveRanchCoordinates : (Pasture) -> List<LatLng> {
    override fun invoke(pasture: Pasture): List<LatLng> {
        return pasture.polygon!!.coordinates as List<LatLng>
    }
}

// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.geometry.LatLng (the SDK's renderer can't load
// here): a mutable latitude/longitude pair in degrees, compared by value.
package com.mapbox.mapboxsdk.geometry

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class LatLng(var latitude: Double = 0.0, var longitude: Double = 0.0) {

    /** Great-circle distance in meters on a sphere of the Web Mercator earth radius. */
    fun distanceTo(other: LatLng): Double {
        val lat1 = Math.toRadians(latitude)
        val lat2 = Math.toRadians(other.latitude)
        val dLat = lat2 - lat1
        val dLng = Math.toRadians(other.longitude - longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * EARTH_RADIUS * asin(sqrt(h.coerceIn(0.0, 1.0)))
    }

    override fun equals(other: Any?) = other is LatLng && other.latitude == latitude && other.longitude == longitude
    override fun hashCode() = 31 * latitude.hashCode() + longitude.hashCode()
    override fun toString() = "LatLng [latitude=$latitude, longitude=$longitude]"

    companion object {
        const val EARTH_RADIUS = 6378137.0
    }
}

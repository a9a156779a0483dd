package com.obranor.pasturemap.util

import android.location.Location
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * Uses the android [Location] method to determine the distance to the [other] point.
 */
fun LatLng.distanceTo(other: LatLng): Float = FloatArray(3).apply {
    // Element 0 holds the distance in meters.
    Location.distanceBetween(
            this@distanceTo.latitude, this@distanceTo.longitude,
            other.latitude, other.longitude,
            this
    )
}[0]

/**
 * Uses the android [Location] method to determine the bearing to the [other] point.
 */
fun LatLng.bearingTo(other: LatLng): Float = FloatArray(3).apply {
    // Element 1 is the initial bearing in degrees. Element 2, the final bearing, is ignored here.
    Location.distanceBetween(
            this@bearingTo.latitude, this@bearingTo.longitude,
            other.latitude, other.longitude,
            this
    )
}[1]

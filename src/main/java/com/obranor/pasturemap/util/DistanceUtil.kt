/*
 * Converts the pixel distance between two screen points into density-independent units using the
 * map view's display density.
 */
package com.obranor.pasturemap.util

import com.mapbox.mapboxsdk.maps.MapView

fun distance(x1: Float, y1: Float, x2: Float, y2: Float, mapView: MapView): Float {
    val xDistance = x1 - x2
    val yDistance = y1 - y2
    return pxToDp(Math.sqrt((xDistance * xDistance + yDistance * yDistance).toDouble()).toFloat(), mapView)
}

fun pxToDp(px: Float, mapView: MapView): Float {
    // Without resources or metrics the density falls back to 1 and pixels pass through unchanged.
    // For example, 10 px at density 2 gives 5.
    val density: Float = mapView.resources?.displayMetrics?.density ?: 1f
    return px / density
}

// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.annotations.Polyline and PolylineOptions (the
// SDK's renderer can't load here): a line through its points, with its colour, width and alpha.
package com.mapbox.mapboxsdk.annotations

import com.mapbox.mapboxsdk.geometry.LatLng

class Polyline internal constructor(options: PolylineOptions) : Annotation() {
    var points: List<LatLng> = ArrayList(options.points)
    var color: Int = options.color
    var width: Float = options.width
    var alpha: Float = options.alpha
}

class PolylineOptions {
    internal val points = ArrayList<LatLng>()
    internal var color = 0xFF000000.toInt()
    internal var width = 10f
    internal var alpha = 1f

    fun add(point: LatLng) = apply { points.add(point) }
    fun addAll(points: Iterable<LatLng>) = apply { this.points.addAll(points) }
    fun color(color: Int) = apply { this.color = color }
    fun width(width: Float) = apply { this.width = width }
    fun alpha(alpha: Float) = apply { this.alpha = alpha }
}

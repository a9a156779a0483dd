// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.annotations.Polygon and PolygonOptions (the
// SDK's renderer can't load here): a filled shape through its points, with its colours and alpha.
package com.mapbox.mapboxsdk.annotations

import com.mapbox.mapboxsdk.geometry.LatLng

class Polygon internal constructor(options: PolygonOptions) : Annotation() {
    var points: List<LatLng> = ArrayList(options.points)
    var fillColor: Int = options.fillColor
    var strokeColor: Int = options.strokeColor
    var alpha: Float = options.alpha
}

class PolygonOptions {
    internal val points = ArrayList<LatLng>()
    internal var fillColor = 0xFF000000.toInt()
    internal var strokeColor = 0xFF000000.toInt()
    internal var alpha = 1f

    fun add(point: LatLng) = apply { points.add(point) }
    fun addAll(points: Iterable<LatLng>) = apply { this.points.addAll(points) }
    fun fillColor(color: Int) = apply { fillColor = color }
    fun strokeColor(color: Int) = apply { strokeColor = color }
    fun alpha(alpha: Float) = apply { this.alpha = alpha }
}

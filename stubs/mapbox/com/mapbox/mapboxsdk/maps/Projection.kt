// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.maps.Projection (the SDK's renderer can't load
// here): converts between the view's pixels and LatLng with a Web Mercator projection of the map's
// camera (target in the view's middle, zoom, bearing) and the view's size.
package com.mapbox.mapboxsdk.maps

import android.graphics.PointF
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.tan

class Projection internal constructor(private val map: MapboxMap) {

    internal val width: Int get() = map.view.width
    internal val height: Int get() = map.view.height

    /** The whole world's width in pixels at a zoom: 512 density-independent pixels at zoom 0. */
    internal fun worldSize(zoom: Double): Double = TILE_SIZE * map.view.resources.displayMetrics.density * 2.0.pow(zoom)

    fun toScreenLocation(latLng: LatLng): PointF {
        val camera = map.cameraPosition
        val size = worldSize(camera.zoom)
        val dx = mercatorX(latLng.longitude, size) - mercatorX(camera.target.longitude, size)
        val dy = mercatorY(latLng.latitude, size) - mercatorY(camera.target.latitude, size)
        // A bearing of b degrees turns the world b degrees counter-clockwise on screen.
        val angle = Math.toRadians(-camera.bearing)
        return PointF(
            (width / 2.0 + dx * cos(angle) - dy * sin(angle)).toFloat(),
            (height / 2.0 + dx * sin(angle) + dy * cos(angle)).toFloat()
        )
    }

    fun fromScreenLocation(point: PointF): LatLng {
        val camera = map.cameraPosition
        val size = worldSize(camera.zoom)
        val ux = point.x - width / 2.0
        val uy = point.y - height / 2.0
        val angle = Math.toRadians(camera.bearing)
        val x = mercatorX(camera.target.longitude, size) + ux * cos(angle) - uy * sin(angle)
        val y = mercatorY(camera.target.latitude, size) + ux * sin(angle) + uy * cos(angle)
        return LatLng(latitude(y, size), longitude(x, size))
    }

    internal companion object {
        const val TILE_SIZE = 512.0
        const val MAX_LATITUDE = 85.051128779806604

        fun mercatorX(longitude: Double, size: Double) = (longitude + 180.0) / 360.0 * size

        fun mercatorY(latitude: Double, size: Double): Double {
            val phi = Math.toRadians(latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE))
            return (1.0 - ln(tan(phi) + 1.0 / cos(phi)) / PI) / 2.0 * size
        }

        fun longitude(x: Double, size: Double) = x / size * 360.0 - 180.0

        fun latitude(y: Double, size: Double) = Math.toDegrees(atan(sinh(PI * (1.0 - 2.0 * y / size))))
    }
}

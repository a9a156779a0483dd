// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.offline OfflineRegionDefinition and
// OfflineTilePyramidRegionDefinition (the SDK's renderer can't load here): which style, area and zoom
// range an offline region covers, and how many tiles that is.
package com.mapbox.mapboxsdk.offline

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

interface OfflineRegionDefinition {
    /** The number of tiles the region needs. */
    val tileCount: Long
}

/** The style and pixel ratio only choose which tiles a renderer would fetch; nothing is fetched here. */
class OfflineTilePyramidRegionDefinition(
    @Suppress("UNUSED_PARAMETER") styleURL: String,
    val bounds: LatLngBounds,
    val minZoom: Double,
    val maxZoom: Double,
    @Suppress("UNUSED_PARAMETER") pixelRatio: Float
) : OfflineRegionDefinition {

    /** The Web Mercator tiles over the bounds at each whole zoom from minZoom to maxZoom. */
    override val tileCount: Long
        get() = (floor(minZoom).toInt()..floor(maxZoom).toInt()).sumOf { zoom ->
            val tiles = 2.0.pow(zoom)
            val last = tiles.toLong() - 1
            fun x(longitude: Double) = floor((longitude + 180.0) / 360.0 * tiles).toLong().coerceIn(0, last)
            fun y(latitude: Double): Long {
                val phi = Math.toRadians(latitude.coerceIn(-85.0511, 85.0511))
                return floor((1.0 - ln(tan(phi) + 1.0 / cos(phi)) / PI) / 2.0 * tiles).toLong().coerceIn(0, last)
            }
            (x(bounds.lonEast) - x(bounds.lonWest) + 1) * (y(bounds.latSouth) - y(bounds.latNorth) + 1)
        }
}

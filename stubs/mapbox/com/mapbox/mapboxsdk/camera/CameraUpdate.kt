// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.camera.CameraUpdate and CameraUpdateFactory (the
// SDK's renderer can't load here): each update works out the camera it leads to from the map's current
// camera and its view's size.
package com.mapbox.mapboxsdk.camera

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Projection
import kotlin.math.ln
import kotlin.math.min

fun interface CameraUpdate {
    fun getCameraPosition(map: MapboxMap): CameraPosition
}

object CameraUpdateFactory {

    fun newCameraPosition(position: CameraPosition) = CameraUpdate { position }

    fun newLatLng(latLng: LatLng) = CameraUpdate { map ->
        map.cameraPosition.let { CameraPosition(latLng, it.zoom, it.tilt, it.bearing) }
    }

    fun newLatLngZoom(latLng: LatLng, zoom: Double) = CameraUpdate { map ->
        map.cameraPosition.let { CameraPosition(latLng, zoom, it.tilt, it.bearing) }
    }

    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = newLatLngBounds(bounds, padding, padding, padding, padding)

    /**
     * The largest zoom at which the bounds fit inside the view less the padding, looking north, with the
     * bounds centred in the padded area.
     */
    fun newLatLngBounds(bounds: LatLngBounds, paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) =
        CameraUpdate { map ->
            val projection = map.projection
            val width = projection.width - paddingLeft - paddingRight
            val height = projection.height - paddingTop - paddingBottom
            val size0 = projection.worldSize(0.0)
            val spanX = Projection.mercatorX(bounds.lonEast, size0) - Projection.mercatorX(bounds.lonWest, size0)
            val spanY = Projection.mercatorY(bounds.latSouth, size0) - Projection.mercatorY(bounds.latNorth, size0)
            val zoom = when {
                width <= 0 || height <= 0 -> map.cameraPosition.zoom
                spanX <= 0.0 && spanY <= 0.0 -> MapboxMap.MAX_ZOOM
                else -> (ln(min(width / spanX, height / spanY)) / ln(2.0)).coerceIn(MapboxMap.MIN_ZOOM, MapboxMap.MAX_ZOOM)
            }
            val size = projection.worldSize(zoom)
            val centreX = (Projection.mercatorX(bounds.lonWest, size) + Projection.mercatorX(bounds.lonEast, size)) / 2
            val centreY = (Projection.mercatorY(bounds.latNorth, size) + Projection.mercatorY(bounds.latSouth, size)) / 2
            // The padded area's middle sits this far from the view's middle; the camera moves the other way.
            val target = LatLng(
                Projection.latitude(centreY - (paddingTop - paddingBottom) / 2.0, size),
                Projection.longitude(centreX - (paddingLeft - paddingRight) / 2.0, size)
            )
            CameraPosition(target, zoom, 0.0, 0.0)
        }
}

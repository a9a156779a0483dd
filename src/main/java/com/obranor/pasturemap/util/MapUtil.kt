/*
 * Builds a Mapbox camera update that frames a list of points. The coordinates are averaged into a
 * center, and a plain move to that center is the default result. The update becomes a bounds fit
 * with padding only when the list is non-empty and the map view already has a positive width and
 * height. The two overloads differ only in using one padding value or separate values per side.
 */
package com.obranor.pasturemap.util

import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView

fun cameraUpdateFromPoints(mapView: MapView, points: List<LatLng>, padding: Int): CameraUpdate {
    // Using 1 for an empty list avoids dividing by zero, so the center becomes (0.0, 0.0). For
    // points (10, 20) and (12, 24), the center is (11, 22).
    val size = if (points.isEmpty()) 1 else points.size
    var latitude = 0.0;var longitude = 0.0
    for (point in points) {
        longitude += point.longitude
        latitude += point.latitude
    }
    val center = LatLng(latitude / size, longitude / size)
    var update:CameraUpdate = CameraUpdateFactory.newLatLng(center)
    try{
        // An empty list is sent to the catch block on purpose, so the result stays the center
        // move.
        if (points.isEmpty()) throw IllegalArgumentException()
        // A view with no size yet keeps the center move; the bounds fit is only attempted once the
        // view has dimensions.
        if (mapView.height > 0 && mapView.width > 0) {
            update = CameraUpdateFactory.newLatLngBounds(LatLngBounds
                    .Builder()
                    .apply {
                        for (point in points) {
                            this.include(point)
                        }
                    }.build(),padding)
        }

    }catch (e: Exception){
        // Any failure while building the bounds is printed and swallowed, so callers still get the
        // center update.
        e.printStackTrace()
    }
    return update
}
/**
 * Same steps as the overload above, with padding given separately for each side.
 */
fun cameraUpdateFromPoints(mapView: MapView, points: List<LatLng>, paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int): CameraUpdate {
    val size = if (points.isEmpty()) 1 else points.size
    var latitude = 0.0;var longitude = 0.0
    for (point in points) {
        longitude += point.longitude
        latitude += point.latitude
    }
    val center = LatLng(latitude / size, longitude / size)
    var update:CameraUpdate = CameraUpdateFactory.newLatLng(center)
    try{
        if (points.isEmpty()) throw IllegalArgumentException()
        if (mapView.height > 0 && mapView.width > 0) {
            update = CameraUpdateFactory.newLatLngBounds(LatLngBounds
                    .Builder()
                    .apply {
                        for (point in points) {
                            this.include(point)
                        }
                    }.build(),paddingLeft,paddingTop,paddingRight,paddingBottom)
        }

    }catch (e: Exception){
        e.printStackTrace()
    }
    return update
}

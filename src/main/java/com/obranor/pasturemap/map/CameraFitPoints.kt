/*
 * Animates the map camera toward the given points after a 100 ms post and once the map is ready;
 * an empty list leaves the camera where it is.
 */
package com.obranor.pasturemap.map

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.obranor.pasturemap.util.cameraUpdateFromPoints
import org.jetbrains.anko.dip

internal class CameraFitPoints(private val mapView: MapView) : (List<LatLng>) -> Unit{
    override fun invoke(points: List<LatLng>) {
        mapView.postDelayed({
            mapView.getMapAsync { map ->
                if (points.size >= 2)
                    map.animateCamera(cameraUpdateFromPoints(mapView, points, mapView.context.dip(20f)))
                else if (points.size == 1)
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(points.first(), 18.0))
            }
        }, 100)
    }
}

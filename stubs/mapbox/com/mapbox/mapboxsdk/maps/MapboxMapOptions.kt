// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.maps.MapboxMapOptions and OnMapReadyCallback
// (the SDK's renderer can't load here). The code creates the options with their defaults only.
package com.mapbox.mapboxsdk.maps

class MapboxMapOptions

fun interface OnMapReadyCallback {
    fun onMapReady(map: MapboxMap)
}

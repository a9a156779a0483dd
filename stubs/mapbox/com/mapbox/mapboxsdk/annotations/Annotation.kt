// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.annotations.Annotation (the SDK's renderer can't
// load here): something kept on a map until it is removed, with the id the map gave it (-1 before).
package com.mapbox.mapboxsdk.annotations

import com.mapbox.mapboxsdk.maps.MapboxMap

abstract class Annotation {
    internal var map: MapboxMap? = null

    var id: Long = -1
        internal set

    fun remove() {
        map?.removeAnnotation(this)
    }
}

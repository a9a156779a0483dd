// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.annotations.Marker and MarkerOptions (the SDK's
// renderer can't load here): a pin at a position, with an icon and a title.
package com.mapbox.mapboxsdk.annotations

import com.mapbox.mapboxsdk.geometry.LatLng

class Marker internal constructor(options: MarkerOptions) : Annotation() {
    var position: LatLng = requireNotNull(options.position) { "A marker needs a position" }
    var icon: Icon? = options.icon
    var title: String? = options.title
}

class MarkerOptions {
    internal var position: LatLng? = null
    internal var icon: Icon? = null
    internal var title: String? = null

    fun position(position: LatLng?) = apply { this.position = position }
    fun icon(icon: Icon?) = apply { this.icon = icon }
    fun title(title: String?) = apply { this.title = title }
}

/*
 * Immutable snapshot of a drawn point list with flags for its shape checks.
 */
package com.obranor.pasturemap.models

import com.mapbox.mapboxsdk.geometry.LatLng

class Action(
    val pointsList: List<LatLng>,
    val polygonDrawn: Boolean,
    val twisted: Boolean,
    val intersects: Boolean,
    val surrounds: Boolean
)

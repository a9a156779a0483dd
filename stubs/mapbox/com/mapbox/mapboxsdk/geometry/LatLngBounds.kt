// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.geometry.LatLngBounds (the SDK's renderer can't
// load here): the smallest latitude/longitude box around the points given to its Builder.
package com.mapbox.mapboxsdk.geometry

class LatLngBounds(val latNorth: Double, val lonEast: Double, val latSouth: Double, val lonWest: Double) {

    class Builder {
        private val points = ArrayList<LatLng>()

        fun include(latLng: LatLng): Builder = apply { points.add(latLng) }
        fun includes(latLngs: List<LatLng>): Builder = apply { points.addAll(latLngs) }

        /** A box needs two points at least; fewer throw, as callers expect a failure there. */
        fun build(): LatLngBounds {
            check(points.size >= 2) { "Cannot create a LatLngBounds from ${points.size} points" }
            return LatLngBounds(
                points.maxOf { it.latitude }, points.maxOf { it.longitude },
                points.minOf { it.latitude }, points.minOf { it.longitude }
            )
        }
    }
}

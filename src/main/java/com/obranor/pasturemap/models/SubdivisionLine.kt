/*
 * Holds an editable polyline and reports its length in feet. The companion packs many lines into
 * one string by encoding each with Polygon's line encoding and joining them with "/".
 */
package com.obranor.pasturemap.models

import com.mapbox.mapboxsdk.geometry.LatLng

class SubdivisionLine(var coordinates: MutableList<LatLng> = mutableListOf()) {

    companion object {
        /**
         * Lines with fewer than two points are dropped, so point counts 3, 1, 2 encode as two
         * segments.
         */
        fun encodeLines(coordinates: List<List<LatLng>>): String {
            return coordinates
                .filter { it.count() > 1 }
                .map { Polygon.encodeLine(it) }
                .joinToString("/")
        }

        /**
         * Empty segments are skipped, so an empty string decodes to an empty list.
         */
        fun decodeLines(string: String): MutableList<MutableList<LatLng>> {
            return string.split("/").filter { it.isNotEmpty() }
                .map { Polygon.decodeLine(it).toMutableList() }.toMutableList()
        }
    }

    /**
     * Sums distanceTo between consecutive points. The first loop pass pairs the first point with
     * itself and adds 0. A 100 m line reports 328.084.
     */
    val length: Double get() {
        if (coordinates.count() < 2)
            return 0.0
        var length = 0.0
        var previous = coordinates.first()
        for (loc in coordinates) {
            length += LatLng(previous.latitude, previous.longitude).distanceTo(LatLng(loc.latitude, loc.longitude))
            previous = loc
        }
        return length * 3.28084 // Convert meters to feet
    }
}

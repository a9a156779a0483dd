package com.obranor.pasturemap.models

import com.lightningkite.kotlin.text.toDoubleMaybe
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.util.PolyLabel
import kotlin.math.abs

class Polygon(var coordinates: MutableList<LatLng> = mutableListOf()) {

    companion object {
        /**
         * Reads each pair as longitude then latitude, so [-96.5, 41.2] becomes LatLng(41.2,
         * -96.5); pairs without exactly two values are dropped.
         */
        fun coordinates(degreePairs: List<List<Double>>): MutableList<LatLng> {
            return degreePairs.asSequence().filter { it.size == 2 }.map { LatLng(it[1], it[0]) }.toMutableList()
        }

        fun decodeLine(string: String): MutableList<LatLng> {
            // Unparseable numbers become 0.0, and any segment that does not split into two values
            // is discarded by coordinates.
            return string.split("|").map { it.split(",").map { it.toDoubleMaybe(0.0) } }.let { Polygon.coordinates(it) }.toMutableList()
        }

        fun encodeLine(coordinates: List<LatLng>): String {
            // Writes longitude before latitude so that decodeLine reads the result back unchanged.
            return coordinates.joinToString("|") { "${it.longitude},${it.latitude}" }
        }
    }

    val area: Double get() {
        if (coordinates.size < 2)
            return 0.0
        var total = 0.0
        // Starting from the last point adds the closing edge back to the first point without
        // repeating a vertex.
        var prev = coordinates.last()
        for (point in coordinates) {
            total += (
                    Math.toRadians(prev.longitude - point.longitude) *
                            (2 + Math.sin(Math.toRadians(prev.latitude)) + Math.sin(
                                Math.toRadians(point.latitude)
                            ))
                    )
            prev = point
        }

        // Spherical area on the earth radius, scaled from square meters to acres
        return abs(total) * 1576.0719764348414 *
                6378137.0 / 2
    }

    val perimeter: Double get() {
        if (coordinates.size < 2)
            return 0.0
        // Seeding with the last point includes the closing edge, so the perimeter is that of the
        // closed ring.
        var prev = LatLng(coordinates.last().latitude, coordinates.last().longitude)
        var totalDistMeters: Double = 0.0
        for (point in coordinates) {
            val next = LatLng(point.latitude, point.longitude)
            totalDistMeters += prev.distanceTo(next)
            prev = next
        }
        // meters to feet
        return totalDistMeters * 3.28084
    }

    val visualCenter: LatLng get() {
        // The cast throws unless coordinates is an ArrayList, which the default mutableListOf
        // value is.
        val label = PolyLabel.getPolyLabel(coordinates as ArrayList<LatLng>)
        return LatLng(label.coordinates.latitude, label.coordinates.longitude)
    }

    /**
     * Splits the polygon into a fan of triangles from the first point and averages their centroids
     * weighted by planar area in degrees; throws on an empty list and divides zero by zero with
     * fewer than three points.
     */
    fun getApproxCenter(): LatLng {
        val point = coordinates.first()
        var weightedLatitude = 0.0
        var weightedLongitude = 0.0
        var areaSum = 0.0
        for (i in 1..coordinates.size - 2) {
            val point2 = coordinates[i]
            val point3 = coordinates[i + 1]
            val averageLatitude = (point.latitude + point2.latitude + point3.latitude) / 3
            val averageLongitude = (point.longitude + point2.longitude + point3.longitude) / 3
            // Signed area, so triangles with opposite winding subtract and concave regions are not
            // double counted.
            val area = 0.5 * ((point2.latitude - point.latitude) * (point3.longitude - point.longitude) - (point2.longitude - point.longitude) * (point3.latitude - point.latitude))
            weightedLatitude += averageLatitude * area
            weightedLongitude += averageLongitude * area
            areaSum += area
        }
        return LatLng(weightedLatitude / areaSum, weightedLongitude / areaSum)
    }
}

// Stand-in for com.geojson.Point, which util/PolyLabel.kt imports and no registry serves: a GeoJSON point
// made from [longitude, latitude].
package com.geojson

class Point private constructor(val coordinates: Position) {
    companion object {
        fun fromCoordinates(coordinates: DoubleArray) = Point(Position.fromCoordinates(coordinates[0], coordinates[1]))
    }
}

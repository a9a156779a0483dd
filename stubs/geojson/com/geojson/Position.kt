// Stand-in for com.geojson.Position, which util/PolyLabel.kt imports and no registry serves: a GeoJSON
// position, longitude then latitude in degrees.
package com.geojson

class Position private constructor(val longitude: Double, val latitude: Double) {
    companion object {
        fun fromCoordinates(longitude: Double, latitude: Double) = Position(longitude, latitude)
    }
}

// Stand-in for com.geojson.Polygon, which util/PolyLabel.kt imports and no registry serves: a GeoJSON
// polygon, its outer ring first, then any holes.
package com.geojson

class Polygon private constructor(val coordinates: List<List<Position>>) {
    companion object {
        fun fromCoordinates(coordinates: List<List<Position>>) = Polygon(coordinates)
    }
}

// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.style.sources.Source and GeoJsonSource (the SDK's
// renderer can't load here): a style source kept as an object with its id and GeoJSON features.
package com.mapbox.mapboxsdk.style.sources

import com.mapbox.geojson.FeatureCollection

abstract class Source(val id: String)

class GeoJsonSource(id: String, var featureCollection: FeatureCollection?) : Source(id)

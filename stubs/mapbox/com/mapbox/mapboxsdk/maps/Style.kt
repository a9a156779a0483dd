// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.maps.Style (the SDK's renderer can't load here):
// a style keeps its URL and the sources and layers added to it as objects; nothing is fetched or drawn.
package com.mapbox.mapboxsdk.maps

import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.sources.Source

class Style internal constructor(val uri: String?) {
    private val sourceList = ArrayList<Source>()
    private val layerList = ArrayList<Layer>()

    /** Copies, so callers may remove while going through them. */
    val sources: List<Source> get() = ArrayList(sourceList)
    val layers: List<Layer> get() = ArrayList(layerList)

    fun addSource(source: Source) {
        check(sourceList.none { it.id == source.id }) { "Source ${source.id} already exists" }
        sourceList.add(source)
    }

    fun addLayer(layer: Layer) {
        check(layerList.none { it.id == layer.id }) { "Layer ${layer.id} already exists" }
        layerList.add(layer)
    }

    fun removeSource(id: String) = sourceList.removeAll { it.id == id }
    fun removeSource(source: Source) = sourceList.remove(source)
    fun removeLayer(id: String) = layerList.removeAll { it.id == id }
    fun removeLayer(layer: Layer) = layerList.remove(layer)

    class Builder {
        internal var uri: String? = null
        fun fromUrl(url: String) = apply { uri = url }
    }
}

// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.style.layers Layer, LineLayer, FillLayer and
// PropertyValue (the SDK's renderer can't load here): a style layer kept as an object with its id, the
// source it draws and the properties set on it.
package com.mapbox.mapboxsdk.style.layers

abstract class Layer(val id: String, val sourceId: String) {
    val properties = LinkedHashMap<String, Any?>()

    fun setProperties(vararg values: PropertyValue<*>) {
        values.forEach { properties[it.name] = it.value }
    }
}

class LineLayer(id: String, sourceId: String) : Layer(id, sourceId)

class FillLayer(id: String, sourceId: String) : Layer(id, sourceId)

class PropertyValue<T>(val name: String, val value: T)

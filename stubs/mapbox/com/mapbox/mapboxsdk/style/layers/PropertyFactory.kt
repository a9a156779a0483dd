// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.style.layers.PropertyFactory and Property (the
// SDK's renderer can't load here): named values for Layer.setProperties, named as in the style spec.
package com.mapbox.mapboxsdk.style.layers

object PropertyFactory {
    fun lineDasharray(value: Array<Float>) = PropertyValue("line-dasharray", value)
    fun lineCap(value: String) = PropertyValue("line-cap", value)
    fun lineJoin(value: String) = PropertyValue("line-join", value)
    fun lineWidth(value: Float) = PropertyValue("line-width", value)
    fun lineColor(value: Int) = PropertyValue("line-color", value)
    fun fillPattern(value: String) = PropertyValue("fill-pattern", value)
}

object Property {
    const val LINE_CAP_ROUND = "round"
    const val LINE_JOIN_ROUND = "round"
}

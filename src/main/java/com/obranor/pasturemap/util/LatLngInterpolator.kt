/*
 * Linearly interpolates latitude and longitude between two LatLng points so Android animators can
 * move a map position smoothly.
 */
package com.obranor.pasturemap.util

import android.animation.TypeEvaluator
import com.mapbox.mapboxsdk.geometry.LatLng

class LatLngInterpolator : TypeEvaluator<LatLng> {


    /**
     * evaluate returns this same object each call, so a kept result changes on the next frame
     * unless copied.
     */
    private val latLng = LatLng()

    override fun evaluate(fraction: Float, startValue: LatLng, endValue: LatLng): LatLng {
        latLng.latitude = startValue.latitude + (endValue.latitude - startValue.latitude) * fraction
        latLng.longitude = startValue.longitude + (endValue.longitude - startValue.longitude) * fraction
        return latLng
    }
}

// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.annotations.Icon and IconFactory (the SDK's
// renderer can't load here): a marker image kept as its bitmap.
package com.mapbox.mapboxsdk.annotations

import android.content.Context
import android.graphics.Bitmap

class Icon internal constructor(val bitmap: Bitmap)

class IconFactory private constructor(val context: Context) {

    fun fromBitmap(bitmap: Bitmap) = Icon(bitmap)

    companion object {
        private var instance: IconFactory? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): IconFactory =
            instance ?: IconFactory(context.applicationContext ?: context).also { instance = it }
    }
}

// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.offline.OfflineManager (the SDK's renderer can't
// load here): keeps the regions created for this process, lists them and forgets deleted ones. Callbacks
// come on the main looper.
package com.mapbox.mapboxsdk.offline

import android.content.Context
import android.os.Handler
import android.os.Looper

class OfflineManager private constructor(val context: Context) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val regions = ArrayList<OfflineRegion>()

    fun listOfflineRegions(callback: ListOfflineRegionsCallback) {
        val list = synchronized(regions) { regions.toTypedArray() }
        mainHandler.post { callback.onList(list) }
    }

    fun createOfflineRegion(definition: OfflineRegionDefinition, metadata: ByteArray, callback: CreateOfflineRegionCallback) {
        val region = synchronized(regions) { OfflineRegion(this, definition, metadata).also { regions.add(it) } }
        mainHandler.post { callback.onCreate(region) }
    }

    internal fun remove(region: OfflineRegion) {
        synchronized(regions) { regions.remove(region) }
    }

    interface ListOfflineRegionsCallback {
        fun onList(offlineRegions: Array<out OfflineRegion>?)
        fun onError(error: String?)
    }

    interface CreateOfflineRegionCallback {
        fun onCreate(offlineRegion: OfflineRegion?)
        fun onError(error: String?)
    }

    companion object {
        private var instance: OfflineManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): OfflineManager =
            instance ?: OfflineManager(context.applicationContext ?: context).also { instance = it }
    }
}

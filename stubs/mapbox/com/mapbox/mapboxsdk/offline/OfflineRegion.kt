// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.offline.OfflineRegion (the SDK's renderer can't
// load here): a region kept by OfflineManager. Nothing is fetched: once its download is set active, the
// observer is told (on the main looper) that every tile of it is there.
package com.mapbox.mapboxsdk.offline

import android.os.Handler
import android.os.Looper

class OfflineRegion internal constructor(
    private val manager: OfflineManager,
    private val definition: OfflineRegionDefinition,
    val metadata: ByteArray
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var observer: OfflineRegionObserver? = null
    private var downloadState = STATE_INACTIVE

    fun setObserver(observer: OfflineRegionObserver?) {
        this.observer = observer
    }

    fun setDownloadState(state: Int) {
        downloadState = state
        if (state == STATE_ACTIVE) mainHandler.post {
            val tiles = definition.tileCount
            if (downloadState == STATE_ACTIVE) observer?.onStatusChanged(OfflineRegionStatus(tiles, tiles, true))
        }
    }

    fun delete(callback: OfflineRegionDeleteCallback) {
        downloadState = STATE_INACTIVE
        manager.remove(this)
        mainHandler.post { callback.onDelete() }
    }

    interface OfflineRegionObserver {
        fun onStatusChanged(status: OfflineRegionStatus?)
        fun onError(error: OfflineRegionError?)
        fun mapboxTileCountLimitExceeded(limit: Long)
    }

    interface OfflineRegionDeleteCallback {
        fun onDelete()
        fun onError(error: String?)
    }

    companion object {
        const val STATE_INACTIVE = 0
        const val STATE_ACTIVE = 1
    }
}

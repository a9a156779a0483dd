/*
 * Downloads Mapbox offline satellite tiles for a stack of pastures one region at a time, with a
 * low-zoom world map first. Shared preferences record each region id that finished at 100%. On
 * setup, stored regions whose id is not recorded are deleted. Pastures whose current shape is
 * unrecorded are then queued. A lifecycle-bound listener on downloadingRegionObs starts the next
 * download whenever that flag drops to false while nothing is running. The listeners from
 * managerLifecycle start on setup and stop on unsetup, so the queue only advances between those
 * two calls.
 */
package com.obranor.pasturemap.mapbox

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.lifecycle.LifecycleConnectable
import com.lightningkite.kotlin.lifecycle.LifecycleListener
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegionDefinition
import com.mapbox.mapboxsdk.offline.OfflineRegionError
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Pasture

import java.util.Stack

import org.json.JSONObject

object MapboxOfflineManager {

    /**
     * Mirrors whether "world_map" is recorded in preferences; while false, the queue downloads the
     * world map before any pasture.
     */
    private var downloadedWorldMap: Boolean = false
    /**
     * True from region creation until completion, tile-limit or creation failure; it blocks the
     * queue from starting a second download.
     */
    private var running: Boolean = false
    private var offlinePreferences: SharedPreferences? = null
    /**
     * Pastures below this area in acres get the deeper zoom.
     */
    private val smallPastureThresholdAcres: Double = 500.0
    private val smallPastureMaximumZoomLevel: Double = 14.6
    private val largePastureMaximumZoomLevel: Double = 12.0
    private val minimumZoomLevel: Double = 0.0
    /**
     * The world map only covers zoom 0 to 1, keeping it small.
     */
    private val maximumWorldMapZoomLevel: Double = 1.0

    /**
     * Decides whether connect starts a listener at once or waits in onBehaviorSetup.
     */
    private var isSetUp = false
    private val onBehaviorSetup = mutableSetOf<() -> Unit>()
    private val onBehaviorDispose = mutableSetOf<() -> Unit>()

    /**
     * Holds the id or pasture uuid of the region currently being created.
     */
    private val pastureUuidObs = StandardObservableProperty<String?>(null)
    /**
     * Progress 0–100 of the active region, published only when the SDK reports a precise resource
     * count.
     */
    val percentageObs = StandardObservableProperty<Double?>(null)

    /**
     * True while a region download is active. Its change to false is what advances the queue.
     */
    val downloadingRegionObs = StandardObservableProperty(false)
    /**
     * False from the start of a queue run until its last pasture finishes or an error ends the
     * run.
     */
    val finishedDownloadsObs = StandardObservableProperty(true)

    /**
     * Each access builds a new connectable, but all of them share the same two callback sets.
     */
    val managerLifecycle: LifecycleConnectable
        get() = object : LifecycleConnectable {
            override fun connect(listener: LifecycleListener) {
                // Listeners connected before setup are started from setup. Every listener is
                // stopped on the next unsetup.
                if (this@MapboxOfflineManager.isSetUp) listener.onStart()
                else this@MapboxOfflineManager.onBehaviorSetup += { listener.onStart() }
                this@MapboxOfflineManager.onBehaviorDispose += { listener.onStop() }
            }
        }

    /**
     * Queued listeners are started and cleared before preferences load, so a later connect starts
     * immediately.
     */
    fun setup(offlineManager: OfflineManager, activePasturesStack: Stack<Pasture>) {
        isSetUp = true
        this.onBehaviorSetup.forEach { it.invoke() }
        this.onBehaviorSetup.clear()
        offlinePreferences = PastureMapApplication.context.getSharedPreferences("offline_manager", Context.MODE_PRIVATE)
        // The flag is seeded from preferences so a world map finished in an earlier run is not
        // downloaded again.
        downloadedWorldMap = offlinePreferences?.contains("world_map") ?: true
        downloadMissingRegions(offlineManager, activePasturesStack)
    }

    fun unsetup(offlineManager: OfflineManager) {

        // Stopping the listeners detaches the queue binding before the flags below are reset.
        MapboxOfflineManager.isSetUp = false
        MapboxOfflineManager.onBehaviorDispose.forEach { it.invoke() }
        MapboxOfflineManager.onBehaviorDispose.clear()

        running = false
        downloadingRegionObs.value = false
        MapboxOfflineManager.finishedDownloadsObs.value = true

        // Runs the same deletion pass as startup, so regions that never reached 100% are removed.
        stopOngoingDownloads(offlineManager)
    }

    private fun downloadMissingRegions(offlineManager: OfflineManager, activePasturesStack: Stack<Pasture>) {
        offlineManager.listOfflineRegions(
                object : OfflineManager.ListOfflineRegionsCallback {
                    override fun onList(offlineRegions: Array<out OfflineRegion>?) {
                        // Regions left partial by an earlier run are cleared before new ones are
                        // queued. Bad metadata is logged and skipped.
                        offlineRegions?.forEach { offlineRegion ->
                            try {
                                val offlineRegionMetadata = String(offlineRegion.metadata)
                                val jsonObject = JSONObject(offlineRegionMetadata)
                                val offlineRegionId = jsonObject.getString("offline_region_id")
                                deleteRegion(offlineRegion, offlineRegionId)
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }

                                val activePasturesDownloadStack = Stack<Pasture>()
                                for (pasture in activePasturesStack) {
                                    // Must match the id built in defineAndDownloadRegion. The
                                    // coordinates hash is part of it, so a reshaped pasture gets a
                                    // new id and is downloaded again.
                                    val offlineRegionId = "https://api.grazing-app.example/static/map-styles/satellite.json/${pasture.uuid}/${pasture.polygon?.coordinates?.hashCode()}"

                                    // Queues only when preferences exist and lack the id.
                                    if (offlinePreferences?.contains(offlineRegionId) == false) {
                                        activePasturesDownloadStack.push(pasture)
                                    }
                                }

                                // Fires on downloadingRegionObs values. It starts work only if
                                // pastures remain, no region is downloading and nothing is
                                // running. After the world map finishes, the flag drops to false
                                // and the first pasture is popped.
                                MapboxOfflineManager.managerLifecycle.bind(downloadingRegionObs) { if (!activePasturesDownloadStack.isEmpty() && !it && !running) {
                                    finishedDownloadsObs.value = false
                                    if (!downloadedWorldMap) {
                                        downloadWorldMap(offlineManager)
                                    } else {
                                        // A stack of size 1 means this pop takes the last pasture.
                                        // Only that download may set finishedDownloadsObs back to
                                        // true.
                                        val finishedLoadingPasturesThreshold = if (activePasturesDownloadStack.size == 1) true else false
                                        val activePasture = activePasturesDownloadStack.pop()
                                        defineAndDownloadRegion(offlineManager, activePasture, finishedLoadingPasturesThreshold)
                                    }
                                } }
                    }

                    // A failed listing ends the run. The snackbar retry repeats the whole pass
                    // with the same stack.
                    override fun onError(error: String?) {
                            finishedDownloadsObs.value = true
                            downloadingRegionObs.value = false
                            Log.e("MapboxOfflineManager", "downloadMissingRegions onError: $error")
                            PastureMapApplication.context.snackbar(R.string.failed_to_load_offline_regions) {
                                setAction(R.string.tap_to_retry) {
                                    downloadMissingRegions(offlineManager, activePasturesStack)
                                }
                            }
                    }
                }
        )
    }

    private fun stopOngoingDownloads(offlineManager: OfflineManager) {
        offlineManager.listOfflineRegions(
            object : OfflineManager.ListOfflineRegionsCallback {
                override fun onList(offlineRegions: Array<out OfflineRegion>?) {

                        offlineRegions?.forEach { offlineRegion ->
                            try {
                                val offlineRegionMetadata = String(offlineRegion.metadata)
                                val jsonObject = JSONObject(offlineRegionMetadata)
                                val offlineRegionId = jsonObject.getString("offline_region_id")
                                deleteRegion(offlineRegion, offlineRegionId)
                            } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                }

                override fun onError(error: String?) {
                    finishedDownloadsObs.value = true
                    downloadingRegionObs.value = false
                    Log.e("MapboxOfflineManager", "downloadMissingRegions onError: $error")
                }
            }
        )
    }

    private fun downloadWorldMap(offlineManager: OfflineManager) {
        val offlineRegionId: String = "world_map"

        // Returns when "world_map" is already recorded or preferences are missing.
        if (offlinePreferences?.contains(offlineRegionId) != false) return
        pastureUuidObs.value = offlineRegionId
        val boundsBuilder = LatLngBounds.Builder()
        // The four corners span all longitudes and latitudes up to 85 degrees north and south.
        boundsBuilder.include(LatLng(-85.0, -180.0))
        boundsBuilder.include(LatLng(-85.0, 180.0))
        boundsBuilder.include(LatLng(85.0, -180.0))
        boundsBuilder.include(LatLng(85.0, 180.0))
        val bounds = boundsBuilder.build()

        val definition = OfflineTilePyramidRegionDefinition(
                "https://api.grazing-app.example/static/map-styles/satellite.json",
                bounds,
                minimumZoomLevel,
                maximumWorldMapZoomLevel,
                PastureMapApplication.context.resources.displayMetrics.density
        )

        // No metadata is passed, so the region stores an empty byte array. JSONObject cannot parse
        // an empty string, so the deletion passes catch that exception and never delete the world
        // map.
        downloadOfflineRegion(offlineManager, offlineRegionId, definition, null, false)
    }

    private fun defineAndDownloadRegion(offlineManager: OfflineManager, pasture: Pasture, finishedLoadingPasturesThreshold: Boolean) {
        val coordinates = pasture.polygon?.coordinates
        val offlineRegionId: String = "https://api.grazing-app.example/static/map-styles/satellite.json/${pasture.uuid}/${coordinates?.hashCode()}"

        // Returns when this exact pasture shape is already recorded or there are no preferences.
        // A pasture with no polygon has no bounds and is not downloaded. Either way the next
        // pending pasture is started.
        if (offlinePreferences?.contains(offlineRegionId) != false || coordinates == null) {
            if (finishedLoadingPasturesThreshold) finishedDownloadsObs.value = true
            downloadingRegionObs.value = false
            return
        }
        // Recorded only after both skip checks pass.
        pastureUuidObs.value = pasture.uuid

        val boundsBuilder = LatLngBounds.Builder()

        // The bounds are the smallest box enclosing the polygon's coordinates.
        boundsBuilder.includes(coordinates)
        val bounds = boundsBuilder.build()
        // Example: 320 acres is below 500, so the maximum zoom is 14.6. A pasture of exactly 500
        // acres gets 12.0.
        val maximumZoomLevel: Double = if (pasture.area < smallPastureThresholdAcres) smallPastureMaximumZoomLevel else largePastureMaximumZoomLevel

        val definition = OfflineTilePyramidRegionDefinition(
                "https://api.grazing-app.example/static/map-styles/satellite.json",
                bounds,
                minimumZoomLevel,
                maximumZoomLevel,
                PastureMapApplication.context.resources.displayMetrics.density
        )

        // The region id is stored as JSON so the deletion passes can read it back and check it
        // against preferences.
        val metadata: ByteArray? = try {
            val jsonObject = JSONObject()
            jsonObject.put("offline_region_id", offlineRegionId)
            val json = jsonObject.toString()
            json.toByteArray()
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }

        downloadOfflineRegion(offlineManager, offlineRegionId, definition, metadata, finishedLoadingPasturesThreshold)
    }

    private fun downloadOfflineRegion(
        offlineManager: OfflineManager,
        offlineRegionId: String,
        definition: OfflineRegionDefinition,
        metadata: ByteArray?,
        finishedLoadingPasturesThreshold: Boolean
    ) {
        // A null metadata becomes an empty array, because the SDK call takes a non-null array.
        offlineManager.createOfflineRegion(definition, metadata ?: byteArrayOf(), object : OfflineManager.CreateOfflineRegionCallback {
            override fun onCreate(offlineRegion: OfflineRegion?) {
                // Setting these flags before the download starts keeps the queue binding from
                // starting another region meanwhile.
                running = true
                downloadingRegionObs.value = true
                offlineRegion?.setDownloadState(OfflineRegion.STATE_ACTIVE)
                offlineRegion?.setObserver(object : OfflineRegion.OfflineRegionObserver {
                    override fun onStatusChanged(status: OfflineRegionStatus?) {
                        status?.apply {
                            // Example: 250 of 1000 resources gives 25.0. A required count of 0
                            // gives 0.0 rather than NaN.
                            val percentage = if (requiredResourceCount > 0) {
                                100.0 * completedResourceCount / requiredResourceCount
                            } else {
                                0.0
                            }
                            // The running check means a status arriving after unsetup or after the
                            // first 100% is not recorded. Writing the id to preferences keeps the
                            // region through later deletion passes.
                            if (percentage == 100.0 && running) {
                                offlinePreferences?.edit()?.putBoolean(offlineRegionId, true)?.apply()
                                if (finishedLoadingPasturesThreshold) finishedDownloadsObs.value = true

                                if (offlineRegionId == "world_map") downloadedWorldMap = true

                                running = false
                                // Dropping this flag lets the queue binding pop the next pasture.
                                downloadingRegionObs.value = false
                            } else if (isRequiredResourceCountPrecise) {
                                percentageObs.value = percentage
                            }
                        }
                    }

                    // Ends the run's finished and downloading flags and logs the SDK's reason and
                    // message.
                    override fun onError(error: OfflineRegionError?) {
                        finishedDownloadsObs.value = true
                        downloadingRegionObs.value = false
                        Log.e("MapboxOfflineManager", "onError reason: ${error?.reason}")
                        Log.e("MapboxOfflineManager", "onError message: ${error?.message}")
                    }

                    // Exceeding the SDK tile limit ends this region without recording it. Clearing
                    // the flags lets the queue continue.
                    override fun mapboxTileCountLimitExceeded(limit: Long) {
                        running = false
                        finishedDownloadsObs.value = true
                        downloadingRegionObs.value = false
                    }
                })
            }

            // Creation failure resets all flags. The snackbar retry resends the same definition
            // and metadata.
            override fun onError(error: String?) {
                running = false
                downloadingRegionObs.value = false
                finishedDownloadsObs.value = true
                Log.e("MapboxOfflineManager", "Error: $error")
                PastureMapApplication.context.snackbar(R.string.failed_to_load_offline_regions) {
                    setAction(R.string.tap_to_retry) {
                        downloadOfflineRegion(offlineManager, offlineRegionId, definition, metadata, finishedLoadingPasturesThreshold)
                    }
                }
            }
        })
    }

    // Regions not recorded as fully downloaded are removed
    private fun deleteRegion(offlineRegion: OfflineRegion, offlineRegionId: String) {
        // Also deletes when preferences are null, because the condition only skips when contains
        // returns true.
        if (offlinePreferences?.contains(offlineRegionId) != true) {
            offlineRegion.delete(object : OfflineRegion.OfflineRegionDeleteCallback {
                override fun onDelete() {
                    Log.e("MapboxOfflineManager", "Region deleted")
                }

                override fun onError(error: String?) {
                    Log.e("MapboxOfflineManager", "Failed to delete region: $error")
                }
            })
        }
    }
}

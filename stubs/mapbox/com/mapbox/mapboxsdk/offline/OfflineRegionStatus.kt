// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.offline OfflineRegionStatus and
// OfflineRegionError (the SDK's renderer can't load here): how far a region's download is, and why one
// failed.
package com.mapbox.mapboxsdk.offline

class OfflineRegionStatus internal constructor(
    val completedResourceCount: Long,
    val requiredResourceCount: Long,
    val isRequiredResourceCountPrecise: Boolean
)

class OfflineRegionError internal constructor(val reason: String, val message: String)

/*
 * Stops location updates for the stored fused location client, the counterpart of
 * StartLocationUpdates.
 */
package com.obranor.pasturemap.map

import com.google.android.gms.location.FusedLocationProviderClient
import com.obranor.pasturemap.util.LocationManager

class StopLocationUpdates(
    private val fusedLocationClient: FusedLocationProviderClient
) : () -> Unit {
    override fun invoke() {
        LocationManager.stopLocationUpdates(fusedLocationClient)
    }
}

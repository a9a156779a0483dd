/*
 * A runnable that moves the user marker to the last known location, or restarts location updates
 * when no location is known yet.
 */
package com.obranor.pasturemap.map

import android.widget.ImageButton
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.SettingsClient
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.util.LocationManager
import org.jetbrains.anko.AnkoContext

internal class UserLocationRefresh(private val ui:AnkoContext<VCActivity>,
                                   private val map: MapboxMap,
                                   private val vc: MapVC,
                                   private val imageButton: ImageButton,
                                   private val fusedLocationClient: FusedLocationProviderClient,
                                   private val settingsClient: SettingsClient) :
    Runnable{
    override fun run() {
        // Any exception, including a null mapView reaching !!, is only printed and does not
        // propagate out of run.
        try {
            if (LocationManager.userLocationObs.value != null) {
                LocationManager.moveUserMarker(ui, map, vc.mapView!!, LocationManager.userLocationObs.value!!)
            } else {
                // With no location yet, updates are restarted through the settings and fused
                // location clients, and the button is handed along.
                LocationManager.restartLocationUpdates(ui, imageButton, fusedLocationClient, settingsClient)
            }
        } catch(e: Exception){
            e.printStackTrace()
        }
    }
}

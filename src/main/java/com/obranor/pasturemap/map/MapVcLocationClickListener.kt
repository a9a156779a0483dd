/*
 * Handles taps on a location button, ignoring any tap that comes within the cooldown of the last
 * accepted one. When location is enabled and fine-location permission is granted, it waits for the
 * map and hands off to PostLocationRefreshOnMapReady. Otherwise it asks LocationManager to restart
 * location updates with the same clients. Each accepted tap, whichever branch it takes, resets the
 * cooldown.
 */
package com.obranor.pasturemap.map

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.SettingsClient
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.MainActivity
import com.obranor.pasturemap.util.LocationManager
import org.jetbrains.anko.AnkoContext

class MapVcLocationClickListener(
    private val cooldown: Long,
    private val imageButton: ImageButton,
    private val mapVc: MapVC,
    private val ui: AnkoContext<VCActivity>,
    private val fusedLocationClient: FusedLocationProviderClient,
    private val settingsClient: SettingsClient
) : View.OnClickListener {
    /**
     * Time of the last accepted tap in epoch milliseconds; starting at 0 lets the first tap
     * through.
     */
    var lastTime = 0L

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // The comparison is strictly greater: with a cooldown of 1000 and a tap accepted at 500, a
        // tap at 1500 is dropped and one at 1501 proceeds.
        if (currentTime - lastTime > cooldown) {
            // A null locationEnabled value counts as disabled, so it takes the restart path.
            if (MainActivity.locationEnabled.value == true && ContextCompat.checkSelfPermission(
                    imageButton.context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            )
                mapVc.mapView!!.getMapAsync(
                    PostLocationRefreshOnMapReady(
                        imageButton,
                        ui,
                        mapVc,
                        fusedLocationClient,
                        settingsClient
                    )
                )
            else
                LocationManager.restartLocationUpdates(
                    ui,
                    imageButton,
                    fusedLocationClient,
                    settingsClient
                )
            lastTime = currentTime
        }
    }
}

/*
 * Once the map is ready, this posts a UserLocationRefresh with a 1 ms delay on the image button.
 * The refresh carries the same UI context, view controller and location clients, and it runs on a
 * later main-thread pass instead of inside the map-ready callback.
 */
package com.obranor.pasturemap.map

import android.widget.ImageButton
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.SettingsClient
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import org.jetbrains.anko.AnkoContext

internal class PostLocationRefreshOnMapReady(
        private val imageButton: ImageButton,
        private val ui:AnkoContext<VCActivity>,
        private val vc: MapVC,
        private val fusedLocationClient: FusedLocationProviderClient,
        private val settingsClient: SettingsClient) : OnMapReadyCallback{
    override fun onMapReady(map: MapboxMap) {
        imageButton.postDelayed(UserLocationRefresh(ui, map, vc, imageButton, fusedLocationClient, settingsClient), 1)
    }
}

/*
 * Wraps the location manager's start call as a parameterless action. It binds the UI context, the
 * view and the two Play services clients given at construction.
 */
package com.obranor.pasturemap.map

import android.view.View
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.SettingsClient
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.util.LocationManager
import org.jetbrains.anko.AnkoContext

class StartLocationUpdates(
    private val ui: AnkoContext<VCActivity>,
    private val view: View,
    private val fusedLocationClient: FusedLocationProviderClient,
    private val settingsClient: SettingsClient
) : () -> Unit {
    override fun invoke() {
        // Each call forwards all four stored references unchanged, so every invocation repeats the
        // same start request.
        LocationManager.startLocationUpdates(ui, view, fusedLocationClient, settingsClient)
    }
}

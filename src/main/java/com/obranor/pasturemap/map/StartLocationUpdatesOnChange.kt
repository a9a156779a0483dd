/*
 * Starts location updates whenever it receives a Boolean. It passes the same four references as
 * StartLocationUpdates.
 */
package com.obranor.pasturemap.map

import android.view.View
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.SettingsClient
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.util.LocationManager
import org.jetbrains.anko.AnkoContext

class StartLocationUpdatesOnChange(
    private val ui: AnkoContext<VCActivity>,
    private val view: View,
    private val fusedLocationClient: FusedLocationProviderClient,
    private val settingsClient: SettingsClient
) : (Boolean) -> Unit {
    /**
     * The enabled value is never read. False triggers exactly the same start call as true.
     */
    override fun invoke(enabled: Boolean) {
        LocationManager.startLocationUpdates(ui, view, fusedLocationClient, settingsClient)
    }
}

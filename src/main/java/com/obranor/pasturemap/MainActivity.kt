/*
 * Hosts MainVC as the root view controller and keeps two app-wide observables, connected and
 * locationEnabled, in step with the device. onCreate keeps a weak reference to the activity, reads
 * the state once, and registers one receiver for connectivity and location-provider broadcasts.
 * Each broadcast re-reads both values, and onDestroy unregisters the receiver.
 */
package com.obranor.pasturemap

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.test.espresso.idling.CountingIdlingResource
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import org.jetbrains.anko.connectivityManager
import org.jetbrains.anko.locationManager
import java.lang.ref.WeakReference

/**
 * The launcher activity: shows MainVC, and follows the device's connectivity and location state.
 */
class MainActivity : VCActivity() {

    companion object {
        /**
         * Weak, so this static field does not keep a destroyed activity from being collected.
         */
        var instance: WeakReference<MainActivity>? = null
        // Set by UI tests to wait for log-in calls; null in the app.
        var authIdlingResource: CountingIdlingResource? = null
        // Null until the first activity reads the device's state.
        val connected = StandardObservableProperty<Boolean?>(null)
        val locationEnabled = StandardObservableProperty<Boolean?>(null)
    }

    override val viewController = MainVC()

    private val deviceStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = readDeviceState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        instance = WeakReference(this)
        // Read before registering, so both values are set even if no broadcast ever arrives.
        readDeviceState()
        registerReceiver(deviceStateReceiver, IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        })
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate. Each activity instance registers and
        // unregisters its own receiver.
        unregisterReceiver(deviceStateReceiver)
        super.onDestroy()
    }

    private fun readDeviceState() {
        val isConnected = connectivityManager.activeNetworkInfo?.isConnected == true
        // Written only when the value differs, so the same value is not set again.
        if (connected.value != isConnected) connected.value = isConnected
        // Location counts as on when either provider is enabled. For example, GPS off and network
        // on gives true.
        val isLocationOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (locationEnabled.value != isLocationOn) locationEnabled.value = isLocationOn
    }
}

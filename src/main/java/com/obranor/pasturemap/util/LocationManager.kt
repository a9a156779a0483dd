/*
 * Tracks the device's location through the fused location client, publishes each fix to an
 * observable property and keeps a single user marker on a Mapbox map. startLocationUpdates checks
 * the fine-location permission first; when it is missing, it asks and calls itself again once
 * granted. With permission, offline devices go by the GPS provider alone, while online devices run
 * a location-settings check before subscribing. A stored flag, "asked_to_enable_location", keeps
 * the enable-location prompt to one showing until restartLocationUpdates clears it. initialize
 * drops the stored marker so the next moveUserMarker adds a fresh one.
 */
package com.obranor.pasturemap.util

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.map.MapVC

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.connectivityManager
import org.jetbrains.anko.locationManager

object LocationManager {

    /**
     * Request code handed to startResolutionForResult, so the activity's result for the settings
     * dialog can be matched to this request.
     */
    private val REQUEST_CHECK_SETTINGS = 1

    /**
     * Latest fix, null until the first callback arrives; only locationCallback writes it.
     */
    val userLocationObs = StandardObservableProperty<Location?>(null)
    /**
     * One-shot switch read by moveUserMarker when initial is true; it is cleared on use, so at
     * most one initial camera fly-to happens per setting.
     */
    var shouldAnimateToUserLocation: Boolean = false

    /**
     * Asks for high-accuracy fixes about every 10 s, accepting them as often as every 5 s; the
     * same request feeds the settings check below.
     */
    internal val locationRequest: LocationRequest = LocationRequest().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        interval = 10000
        fastestInterval = 5000
    }

    /**
     * Kept in one field because removeLocationUpdates needs the same callback instance that was
     * registered.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // lastLocation is the newest fix in the delivered batch.
            LocationManager.userLocationObs.value = locationResult.lastLocation
        }
    }

    /**
     * Marker returned by map.addMarker; null until the first moveUserMarker call or after
     * initialize.
     */
    private var userMarker: Marker? = null

    private val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()

    fun initialize() {
        userMarker = null
    }

    fun startLocationUpdates(
            ui: AnkoContext<out VCActivity>,
            view: View,
            fusedLocationClient: FusedLocationProviderClient,
            settingsClient: SettingsClient
    ) {
        if (ContextCompat.checkSelfPermission(PastureMapApplication.context,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            val preferences = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context)
            // Read once per call, so writing the flag later in this call does not change this
            // local value.
            val askedToEnable = preferences.getBoolean("asked_to_enable_location", false)

            // A null activeNetworkInfo counts as offline.
            val isConnected = PastureMapApplication.context.connectivityManager.activeNetworkInfo?.isConnected ?: false

            // Offline, the settings client is skipped: updates start only when GPS is on;
            // otherwise the flag is saved before the dialog, so later calls stay silent.
            if (!isConnected) {
                if (checkGps(PastureMapApplication.context)) {
                    fusedLocationClient.requestLocationUpdates(LocationManager.locationRequest,
                            LocationManager.locationCallback, Looper.myLooper())
                } else if (!askedToEnable) {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context)
                    preferences.edit().putBoolean("asked_to_enable_location", true).apply()

                    MapVC.instance?.showLocationDialog(ui, view)
                }
            } else {
                // Online, the settings are checked against locationRequest; success subscribes,
                // and failure is handled by status code.
                settingsClient.checkLocationSettings(locationSettingsRequest)
                        .addOnSuccessListener(ui.owner) {
                            fusedLocationClient.requestLocationUpdates(LocationManager.locationRequest, LocationManager.locationCallback, Looper.myLooper())
                        }
                        .addOnFailureListener(ui.owner) { e ->
                            val statusCode = (e as ApiException).statusCode
                            // Status codes other than the two below are ignored without feedback.
                            when (statusCode) {
                                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                                    // The system resolution dialog is offered only once; the flag
                                    // is saved before launching it.
                                    if (!askedToEnable) {
                                        try {
                                            val preferences = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context)
                                            preferences.edit().putBoolean("asked_to_enable_location", true).apply()
                                            val rae = e as ResolvableApiException
                                            rae.startResolutionForResult(ui.owner as Activity, REQUEST_CHECK_SETTINGS)
                                        } catch (sie: IntentSender.SendIntentException) {
                                            sie.printStackTrace()
                                        }

                                    }
                                }
                                // Unlike the resolution dialog, this toast is not gated by the
                                // flag and appears on every failing call.
                                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Toast.makeText(PastureMapApplication.context, "Can't enable location automatically. Please go to Settings -> Location to enable location.", Toast.LENGTH_LONG).show()
                            }
                        }
            }
        } else {
            // On a grant, requestLocationPermission re-enters this method, so the checks above run
            // again.
            requestLocationPermission(ui, view, fusedLocationClient, settingsClient)
        }
    }

    fun stopLocationUpdates(fusedLocationClient: FusedLocationProviderClient) {
        // The empty listener means the outcome of the removal is not acted on.
        fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener { }
    }

    fun restartLocationUpdates(
            ui: AnkoContext<out VCActivity>,
            view: View,
            fusedLocationClient: FusedLocationProviderClient,
            settingsClient: SettingsClient
    ) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context)
        // Clearing the flag lets the start that follows prompt once more if location is still off.
        preferences.edit().putBoolean("asked_to_enable_location", false).apply()

        stopLocationUpdates(fusedLocationClient)
        startLocationUpdates(ui, view, fusedLocationClient, settingsClient)
    }

    fun moveUserMarker(
            ui: AnkoContext<out VCActivity>,
            map: MapboxMap,
            mapView: MapView,
            location: Location,
            initial: Boolean = false
    ) {
        val currentPos = LatLng(location.latitude, location.longitude)

        // The marker is created at the current position, so the first animation runs from
        // currentPos to currentPos.
        if (userMarker == null) {
            val marker = MarkerOptions()
            marker.position(currentPos)
            marker.title(PastureMapApplication.context.resources.getString(R.string.you))
            PastureMapApplication.userPinDescriptor?.let { marker.icon(it) }
            userMarker = map.addMarker(marker)
        }


        // Animates the marker's "position" property over one second from its old position to the
        // new fix, using LatLngInterpolator to produce intermediate values.
        val anim = ObjectAnimator.ofObject(userMarker!!, "position", LatLngInterpolator(), userMarker!!.position, currentPos)
        anim.duration = 1000
        anim.start()

        val zoomLevel = 17.0

        // Initial calls move the camera only while shouldAnimateToUserLocation is set, and then
        // clear it. Other calls always zoom to level 17. In both cases MapVC is asked, 2 s later,
        // to show the no-stuff dialog.
        if (initial) {
            if(shouldAnimateToUserLocation) {
                shouldAnimateToUserLocation = false
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentPos, zoomLevel))
                mapView.postDelayed(
                        {
                            MapVC.instance?.showNoStuffDialog(ui, mapView)
                        }, 2000)
            }
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentPos, zoomLevel))
            mapView.postDelayed(
                    {
                        MapVC.instance?.showNoStuffDialog(ui, mapView)
                    }, 2000)
        }
    }


    /**
     * Uses VCActivity's permission request; a grant restarts the whole start flow, and a denial
     * shows the no-stuff dialog instead.
     */
    private fun requestLocationPermission(ui: AnkoContext<out VCActivity>, view: View, fusedLocationClient: FusedLocationProviderClient, settingsClient: SettingsClient) {
        ui.owner
                .requestPermission(Manifest.permission.ACCESS_FINE_LOCATION) { granted ->
                    if (granted) {
                        startLocationUpdates(ui, view, fusedLocationClient, settingsClient)
                    } else {
                        MapVC.instance?.showNoStuffDialog(ui, view)
                    }
                }
    }

    /** True when the device's GPS provider is switched on. */
    private fun checkGps(context: android.content.Context): Boolean =
            context.locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
}

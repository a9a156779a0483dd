/*
 * Handles the location permission result: when granted, copies the last known GPS fix into the
 * form's outLocationObs; a denial or a missing fix leaves it unchanged.
 */
package com.obranor.pasturemap.forms

import android.location.LocationManager
import com.mapbox.mapboxsdk.geometry.LatLng
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.locationManager

internal class LocationPermissionListener(private val layout: _LinearLayout, private val vc: GrazingCardFormVC): (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            with(layout.context.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)) {
                if (this != null) vc.outLocationObs.value = LatLng(latitude, longitude)
            }
        }
    }
}

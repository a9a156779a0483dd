/*
 * Saves the map camera position to default shared preferences as a Gson string under
 * "camera_position", skipping zoom levels below 4.
 */
package com.obranor.pasturemap.map

import android.preference.PreferenceManager
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.util.gsonToString

internal object MapVcSaveCameraPosition : (MapboxMap) -> Unit {
    override fun invoke(it: MapboxMap) {
        // At zoom 3.5 this returns early, keeping the earlier saved position.
        if (it.cameraPosition.zoom < 4) return
        // An IllegalArgumentException is swallowed, and nothing is written.
        try {
            PreferenceManager
                .getDefaultSharedPreferences(PastureMapApplication.context)
                .edit()
                .putString(
                    "camera_position",
                    MapVC.SavedCameraPosition(
                        it.cameraPosition
                    ).gsonToString()
                )
                .apply()
        } catch (e: IllegalArgumentException) {
        }
    }
}

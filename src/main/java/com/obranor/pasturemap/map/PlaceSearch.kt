package com.obranor.pasturemap.map

import android.location.Geocoder
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.util.Union
import com.obranor.pasturemap.util.unionSecondary
import java.io.IOException
import org.jetbrains.anko.AnkoContext

/**
 * Looks the query up as a place with the platform geocoder and gives its location, or null when
 * no place is found. It blocks, so SearchVC runs it off the main thread.
 */
internal fun search(ui: AnkoContext<VCActivity>, query: String): Union<Pasture, LatLng>? {
    val address = try {
        Geocoder(ui.ctx).getFromLocationName(query, 1)?.firstOrNull()
    } catch (e: IOException) {
        null
    }
    return address?.let { unionSecondary(LatLng(it.latitude, it.longitude)) }
}

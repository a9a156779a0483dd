/*
 * Persists a ranch infrastructure item in Realm and gives the app what it needs to show and edit
 * one. The point location is stored as a type string and a "longitude,latitude" string, and is
 * read and written as a LatLng. Lookup tables turn objectType into an icon, a label and a fallback
 * colour. Photo edits are tracked through localPhotoUri, photoUrl, shouldUpload and
 * deletedPhotoUrl, with copies kept in SharedPreferences by uuid. Deletion records a pending
 * request in method, url and needsSync and then starts API.doPush.
 */
package com.obranor.pasturemap.models

import android.content.Context
import android.graphics.Color
import android.util.Log

import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.text.toDoubleMaybe
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

import java.util.Date
import java.util.UUID

open class Infrastructure(
    @PrimaryKey
    @Required var uuid: String = UUID.randomUUID().toString(),
    var ranchUuid: String? = null,
    var seasonUuid: String? = null,

    var name: String? = null,
    var notes: String? = null,
    var objectType: String = "other",
    var color: String? = null,
    var deleted: Boolean = false,
    var isActive: Boolean = true,
    var weight: Double? = null,

    var geometry_type: String = "",
    var geometry_coordinates: String = "",

    var datetimeCreated: Date = Date(),
    var datetimeModified: Date = Date(),
    var installDate: Date? = null,
    var removalDate: Date? = null,

    var localPhotoUri: String? = null,
    var photoUrl: String? = null,
    var shouldUpload: Boolean = false,
    var deletedPhotoUrl: String? = null,

    var url: String = "",
    var method: String = "",
    var needsSync: Boolean = false
) : RealmObject() {

    companion object {
        /**
         * Known objectType values; each one is also a key in the three maps below.
         */
        val types: List<String> = listOf(
            "gate",
            "bale",
            "water trough",
            "rain gauge",
            "other"
        )

        val drawableResources: Map<String, Int> = mapOf(
            Pair("gate", R.drawable.ic_fence),
            Pair("bale", R.drawable.ic_haybail),
            Pair("water trough", R.drawable.ic_water_trough),
            Pair("rain gauge", R.drawable.ic_rain_gauge),
            Pair("other", R.drawable.ic_other)
        )

        val stringResources: Map<String, Int> = mapOf(
            Pair("gate", R.string.gate),
            Pair("bale", R.string.hay_bale),
            Pair("water trough", R.string.water_trough),
            Pair("rain gauge", R.string.rain_gauge),
            Pair("other", R.string.other_infrastructure)
        )

        /**
         * ARGB colour ints written as negative literals: each magnitude is below 0x1000000, so the
         * alpha byte is 0xFF and the sign bit is set.
         */
        val defaultColors: Map<String, Int> = mapOf(
            Pair("water trough", -0xb05d34),
            Pair("gate", -0xaabec2),
            Pair("bale", -0x3460a0),
            Pair("rain gauge", -0xc5ac65),
            Pair("other", -0xfa5d8)
        )
    }

    // Coordinates are stored as "longitude,latitude".
    var location: LatLng
        get() {
            // Any part that is not a number becomes 0.0. For example, "-97.5,38.2" gives [-97.5,
            // 38.2].
            val locationString = this.geometry_coordinates.split(",").map { it.toDoubleMaybe(0.0) }

            // The stored order is swapped, so the example above gives LatLng(38.2, -97.5). A type
            // other than "Point", or any count of parts other than two, falls back to LatLng().
            return if (this.geometry_type == "Point" && locationString.size == 2) {
                LatLng(locationString[1], locationString[0])
            } else {
                LatLng()
            }
        }
        set(value) {
            this.geometry_type = "Point"
            this.geometry_coordinates = "${value.longitude},${value.latitude}"
        }

    val validPhotoUri: String?
        get() {
            // A local image is preferred over the server URL, and blank strings count as absent.
            if (!localPhotoUri.isNullOrBlank()) return localPhotoUri
            else if (!photoUrl.isNullOrBlank()) return photoUrl
            return null
        }

    val drawableRes: Int get() = drawableResources[objectType] ?: R.drawable.ic_location_searching

    /**
     * An explicit colour always wins over the defaults. If it fails to parse, the result is gray
     * rather than the type's default colour.
     */
    val colorInt: Int get() {
        var colorInt = Color.GRAY
        if (!color.isNullOrBlank()) {
            try {
                colorInt = Color.parseColor(color)
            } catch (e: Exception) {
                Log.e("Infrastructure", "error color = $color")
                e.printStackTrace()
            }
        } else {
            val value = defaultColors[objectType]
            colorInt = value ?: Color.GRAY
        }

        return colorInt
    }

    // photoUrl is the url downloaded from the server.
    // localPhotoUri is the uri of the image on the local device.
    // shouldUpload is set to true when a new image is selected.
    fun save(photoUriObs: StandardObservableProperty<String?>) {
        // shouldUpload is only ever set to true here, never cleared. It is set only when the
        // chosen value is new compared with both stored photo references.
        if (photoUriObs.value != null && photoUriObs.value != this.photoUrl && photoUriObs.value != this.localPhotoUri) {
            shouldUpload = true
        }

        // When the chosen value equals photoUrl, localPhotoUri is left unchanged. Otherwise the
        // value, which may be null, is stored locally and in the "local_photo_uris" preferences
        // under this uuid.
        if (this.photoUrl != photoUriObs.value) {
            this.localPhotoUri = photoUriObs.value
            val sharedPreferences = PastureMapApplication.context.getSharedPreferences("local_photo_uris", Context.MODE_PRIVATE)
            sharedPreferences.edit().putString(this.uuid, photoUriObs.value).apply()
        }

        // An empty or blank local URI is normalised to null.
        if(this.localPhotoUri.isNullOrBlank()) {
            this.localPhotoUri = null
        }
    }

    fun removePhotoIfNeeded(photoUriObs: StandardObservableProperty<String?>) {
        // A null value means the photo was cleared. If a server photo existed, its URL is kept in
        // deletedPhotoUrl and in preferences before both references are cleared.
        if (photoUriObs.value == null) {
            if (photoUrl != null || localPhotoUri != null) {
                if (photoUrl != null) {
                    this.deletedPhotoUrl = photoUrl
                    val sharedPreferences = PastureMapApplication.context.getSharedPreferences("deleted_photo_urls", Context.MODE_PRIVATE)
                    sharedPreferences.edit().putString(this.uuid, photoUrl).apply()
                }
                photoUrl = null
                localPhotoUri = null
            }
        }
    }

    fun delete(ranch: Ranch) {
        PastureMapApplication.realm.executeTransaction {
            deleted = true

            // A pending "post" is cancelled instead of being followed by a delete request. In both
            // branches the record stays stored with deleted = true.
            if (method != "post") {
                method = "delete"
                url = "ranch/${ranch.uuid}/object/${this.uuid}"
                needsSync = true
            } else {
                method = ""
                url = ""
                needsSync = false
            }

            it.insertOrUpdate(this)
        }

        // The push runs after the transaction has committed, so the queued delete is already
        // stored.
        API.doPush()
    }

    fun onCreate() {
        PastureMapApplication.logEvent("Add Infrastructure")
    }
}

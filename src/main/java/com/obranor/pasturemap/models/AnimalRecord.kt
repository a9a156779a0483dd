/*
 * Stores one animal record in Realm along with its own pending sync request (url, method,
 * needsSync) and the state of its photo. The editing screen passes the photo choice in as an
 * observable property. save records a new or changed local URI and marks it for upload, while
 * removePhotoIfNeeded clears both photo fields and keeps the old remote URL so the deletion can be
 * sent later. delete flags the record inside a Realm transaction, then asks the API to push. The
 * companion object maps the terminal status names to string resources.
 */
package com.obranor.pasturemap.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Date
import java.util.UUID

open class AnimalRecord(

        @PrimaryKey @Required var uuid: String = UUID.randomUUID().toString(), // REQUIRED
        var animalUuid: String? = null,
        var herdUuid: String? = null,
        var datetimeModified: Date = Date(),
        var deleted: Boolean = false,
        var recordDate: Date? = null,
        var weight: Double? = null,
        var notes: String? = null,
        var localPhotoUri: String? = null,
        @SerializedName("photo_url") var photoUrl: String? = null,
        var shouldUpload: Boolean = false,
        var deletedPhotoUrl: String? = null,

        // Syncing
        var url: String = "",
        var method: String = "",
        var needsSync: Boolean = false

) : RealmObject() {

    /**
     * The local URI wins over the remote URL, and a blank value counts as missing; for example, a
     * blank localPhotoUri with photoUrl set returns photoUrl.
     */
    val validPhotoUri: String?
        get() {
            if (!localPhotoUri.isNullOrBlank()) return localPhotoUri
            if (!photoUrl.isNullOrBlank()) return photoUrl
            return null
        }

    fun removePhotoIfNeeded(photoUriObs: StandardObservableProperty<String?>) {
        // Acts only when the user has cleared the photo, meaning the observable value is null.
        if (photoUriObs.value == null) {
            if (photoUrl != null || localPhotoUri != null) {
                if (photoUrl != null) {
                    deletedPhotoUrl = photoUrl

                    // The remote URL is kept under this record's uuid so it can still be found
                    // after photoUrl is nulled below.
                    PastureMapApplication.context.getSharedPreferences("deleted_photo_urls", Context.MODE_PRIVATE)
                        .edit()
                        .putString(uuid, photoUrl)
                        .apply()
                }
                photoUrl = null
                localPhotoUri = null
            }
        }
    }

    fun delete(ranch: Ranch, herd: Herd, animal: Animal) {
        PastureMapApplication.realm.executeTransaction { bgRealm ->
            deleted = true
            // A record whose pending method is "post" has its sync fields emptied instead of being
            // queued for a delete request.
            if (method != "post") {
                method = "delete"
                url = "ranch/${ranch.uuid}/herd/${herd.uuid}/animal/${animal.uuid}/animalrecord/$uuid"
                needsSync = true
            } else {
                method = ""
                url = ""
                needsSync = false
            }
            bgRealm.insertOrUpdate(this)
        }
        // Runs after the transaction has committed, so the push sees the updated method and
        // needsSync.
        API.doPush()
    }

    fun save(photoUriObs: StandardObservableProperty<String?>) {
        // Sets shouldUpload only for a non-null value that differs from both stored URIs; this
        // method never resets it to false.
        if (photoUriObs.value != null && photoUriObs.value != photoUrl && photoUriObs.value != localPhotoUri) shouldUpload = true
        // With photoUrl "a" and a new value "a", nothing is written; with a new value of null,
        // localPhotoUri becomes null and the preference key is removed.
        if (photoUrl != photoUriObs.value) {
            localPhotoUri = photoUriObs.value

            PastureMapApplication.context.getSharedPreferences("local_photo_uris", Context.MODE_PRIVATE)
                    .edit()
                    .putString(uuid, photoUriObs.value)
                    .apply()
        }
        // Turns a blank URI into null so validPhotoUri falls through to photoUrl.
        if (localPhotoUri?.isBlank() ?: false) localPhotoUri = null
    }

    companion object {
        const val CULLED = "Culled"
        private const val DEAD = "Dead"
        private const val SLAUGHTERED = "Slaughtered"
        private const val SOLD = "Sold"
        val terminalStatuses = listOf(CULLED, DEAD, SLAUGHTERED, SOLD)
        val stringResources: Map<String, Int> = mapOf(
                Pair(CULLED, R.string.culled),
                Pair(DEAD, R.string.dead),
                Pair(SLAUGHTERED, R.string.slaughtered),
                Pair(SOLD, R.string.sold))
    }
}

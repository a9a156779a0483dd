/*
 * Event is a Realm-stored paddock record (grazing moves, hay, record keeping, inventory) that also
 * carries its own pending sync request in url, method and needsSync. Location is kept as a
 * geometry type plus a "longitude,latitude" string, and the record type is kept as a string mapped
 * onto Type. Photo methods juggle a local URI, a remote URL and a deleted URL, mirroring them in
 * shared preferences keyed by uuid. markAsDeleted and takeOutHerds build request URLs from the
 * ranch in SyncHelper.ranchObs, and delete saves the result in a Realm transaction before calling
 * API.doPush.
 */
package com.obranor.pasturemap.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.text.toDoubleMaybe
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.util.EVENT_EVENT_CREATED
import com.obranor.pasturemap.util.EVENT_EVENT_EDITED
import com.obranor.pasturemap.util.SyncHelper

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

import java.util.Date
import java.util.UUID

open class Event(
    @PrimaryKey
    @Required
    var uuid: String = UUID.randomUUID().toString(),
    var paddockUuid: String? = null,
    var userUuid: String? = null,
    var herdUuids: RealmList<String> = RealmList(),
    var photoUrl: String? = null,
    var notes: String? = null,
    var geometry_type: String = "",
    var geometry_coordinates: String = "",
    @SerializedName("record_type")
    var recordTypeString: String = "",
    var deleted: Boolean = false,
    var currentGrassHeight: Double? = null,
    var currentGrassRating: Double? = null,
    var forage: Double? = null,
    var percentUtilization: Double? = null,
    var actualGrazingTime: Double? = null,
    var grazingTime: Double? = null,
    var estimatedGrassHeightAtMoveOut: Double? = null,
    var estimatedRecoveryTime: Double? = null,
    var localPhotoUri: String? = null,
    var deletedPhotoUrl: String? = null,
    var shouldUpload: Boolean = false,
    var datetimeModified: Date = Date(),
    var datetimeCreated: Date = Date(),
    var recordDate: Date? = null,
    var herdSnapshots: RealmList<HerdSnapshot> = RealmList(),
    var taskDetails: TaskDetails? = null,
    var internalNotes: RealmList<InternalNote> = RealmList(),
    var url: String = "",
    var method: String = "",
    var needsSync: Boolean = false
) : RealmObject(), Comparable<Event> {
    /**
     * Only the type string is set, so passing PlannedMove stores "Move In".
     */
    constructor(type: Type): this(recordTypeString = type.value)

    /**
     * Exact negation of planned: events without taskDetails count as complete, and tasks count
     * once datetimeCompleted is set.
     */
    val complete: Boolean
        get() {
            if (this.taskDetails != null) {
                return taskDetails!!.datetimeCompleted != null
            }
            return true
        }

    /**
     * True only for a task not yet completed.
     */
    val planned: Boolean
        get() {
            if (this.taskDetails != null) {
                return taskDetails!!.datetimeCompleted == null
            }
            return false
        }

    // Coordinates are stored as "longitude,latitude"
    var location: LatLng? get() {
        // Parts that do not parse become 0.0; for example "-97.5,35.2" yields LatLng(35.2, -97.5).
        val components = geometry_coordinates.split(",").map {
            it.toDoubleMaybe(0.0)
        }
        // An empty string splits into one part, so it yields null, as does any type other than
        // "Point".
        return if (geometry_type == "Point" && components.size == 2) {
            LatLng(components[1], components[0])
        } else null
    }
        set(value) {
            // Assigning null clears both fields.
            geometry_type = if (value != null) "Point" else ""
            geometry_coordinates = if (value != null) "${value.longitude},${value.latitude}" else ""
        }
    val validPhotoUri: String? get() {
        return when {
            // A pending local URI wins over the remote URL; blank values count as absent.
            !localPhotoUri.isNullOrBlank() -> localPhotoUri
            !photoUrl.isNullOrBlank() -> photoUrl
            else -> null
        }
    }
    var recordType: Type
        get() = if (this.recordTypeString == Type.MoveIn.value) {
            if (planned) Type.PlannedMove else Type.MoveIn
        } else Type.values().firstOrNull() { it.value == this.recordTypeString } ?: Type.RecordKeeping
        set(value) { this.recordTypeString = value.value }

    /**
     * If either event lacks a recordDate, the two compare as equal.
     */
    override fun compareTo(other: Event): Int {
        return if (other.recordDate != null && this.recordDate != null) {
            this.recordDate!!.compareTo(other.recordDate!!)
        } else 0
    }

    fun savePhoto(photoUriObs: StandardObservableProperty<String?>) {
        photoUriObs.value?.let {
            // Upload is flagged only for a non-null value that differs from both the remote URL
            // and the current local URI.
            if (this.photoUrl != photoUriObs.value && this.localPhotoUri != photoUriObs.value) this.shouldUpload =
                true
        }

        // Any value that differs from the remote URL, null included, replaces the local URI and is
        // stored in "local_photo_uris" under this uuid.
        if (this.photoUrl != photoUriObs.value) {
            this.localPhotoUri = photoUriObs.value
            PastureMapApplication.context.getSharedPreferences("local_photo_uris", Context.MODE_PRIVATE).edit().putString(this.uuid, photoUriObs.value).apply()
        }

        // Blank values are written to preferences first and only then cleared to null here.
        if (this.localPhotoUri?.isBlank() == true) {
            this.localPhotoUri = null
        }
    }

    fun removePhotoIfNeeded(photoUriObs: StandardObservableProperty<String?>) {
        // Acts only when the photo field was cleared while the event still has a photo.
        if (photoUriObs.value == null && (photoUrl != null || localPhotoUri != null)) {
            photoUrl?.let {
                // The remote URL is remembered, both on the event and in "deleted_photo_urls", so
                // it can still be deleted after the reference is gone.
                this.deletedPhotoUrl = it
                PastureMapApplication.context.getSharedPreferences("deleted_photo_urls", Context.MODE_PRIVATE).edit().putString(this.uuid, photoUrl).apply()
            }
            photoUrl = null
            localPhotoUri = null
        }
    }

    fun delete() {
        // Managed Realm objects may only change inside a write transaction, so the flag is set
        // here, then saved.
        PastureMapApplication.realm.executeTransaction { bgRealm ->
            markAsDeleted()
            bgRealm.insertOrUpdate(this)
        }

        // Pushing runs after the transaction, so the queued delete has been committed first.
        API.doPush()
    }

    fun markAsDeleted(): Event {
        try {
            this.deleted = true

            // An event still waiting for its first post was never uploaded, so its pending request
            // is simply dropped instead of queuing a delete.
            if (this.method != "post") {
                this.method = "delete"
                SyncHelper.ranchObs.value!!.let { ranch ->
                    this.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint/$uuid"
                }
                this.needsSync = true
            } else {
                this.method = ""
                this.url = ""
                this.needsSync = false
            }
        } catch (e: Exception) {
            // Failures, such as a null ranch, are printed; fields already set stay set and the
            // event is still returned.
            e.printStackTrace()
        }

        return this
    }

    fun takeOutHerds(uuids: List<String>): Event {
        try {
            // The herd list is rebuilt without the given uuids.
            herdUuids.toList().filter {
                !uuids.contains(it)
            }?.let {
                herdUuids.clear()
                herdUuids.addAll(it)
                needsSync = true

                // Events with no recordDate, or still pending a post, are posted to the collection
                // URL; others are patched at their own URL.
                if (recordDate == null || this.method == "post") {
                    this.method = "post"
                    SyncHelper.ranchObs.value!!.let { ranch ->
                        this.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint"
                    }
                    PastureMapApplication.logEvent(EVENT_EVENT_CREATED(this.recordType))
                } else {
                    this.method = "patch"
                    SyncHelper.ranchObs.value!!.let { ranch ->
                        this.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint/$uuid"
                    }
                    PastureMapApplication.logEvent(EVENT_EVENT_EDITED(this.recordType))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return this
    }

    fun getLinkedMoveInsForMoveOut(herds: List<Herd>): List<Event> {
        val linkedMoveIns = mutableListOf<Event>()
        for (herd in herds) {
            // Each herd contributes the move-in it had before this event, if any.
            herd.getMoveInBefore(this)?.first?.let { linkedMoveIns.add(it) }
        }
        val seen = mutableSetOf<String>()
        // seen.add returns false for a repeated uuid, so duplicates drop while first-seen order is
        // kept.
        return linkedMoveIns.filter { seen.add(it.uuid) }
    }

    fun getLinkedMoveOutsForMoveIn(herds: List<Herd>): List<Event> {
        val linkedMoveOuts = mutableListOf<Event>()
        for (herd in herds) {
            // Same as above, but each herd contributes its next move-out after this event.
            herd.getMoveOutAfter(this)?.first?.let { linkedMoveOuts.add(it) }
        }
        val seen = mutableSetOf<String>()
        return linkedMoveOuts.filter { seen.add(it.uuid) }
    }

    /**
     * value is the stored record_type string and display the label shown to users.
     */
    enum class Type(val value: String, val display: String) {
        MoveIn("Move In", "Move In"),
        MoveOut("Move Out", "Move Out"),
        PlannedMove("Move In", "Planned Move"),
        AddedHay("Added Hay", "Added Hay"),
        RemovedHay("Removed Hay", "Removed Hay"),
        RecordKeeping("RecordKeeping", "Record Keeping"),
        PastureInventory("Pasture Inventory", "Pasture Inventory")
    }
}

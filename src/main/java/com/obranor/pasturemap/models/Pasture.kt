/*
 * Models a grazing paddock as a plain object whose constructor fields mirror PastureRealm, and
 * whose transient lists (history, parent, subdivisions, exclusions) are read from the shared Realm
 * once, when the object is built. Getters derive grazing state from those lists and from the
 * in-memory herd and pasture lists in TabsVC, for example rest days, herds in the pasture and
 * combined event feeds. Drawing methods add a per-pasture GeoJSON source and layer to a Mapbox
 * style. Write methods run inside Realm transactions and record sync intent in method, url and
 * needsSync. delete() then refreshes state and calls API.doPush().
 */
package com.obranor.pasturemap.models

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import com.lightningkite.kotlin.anko.fontCache
import com.lightningkite.kotlin.observable.list.ObservableList
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.map.toPoly
import com.obranor.pasturemap.map.toPointF
import com.obranor.pasturemap.util.CustomTypefaceSpan
import com.obranor.pasturemap.util.SyncHelper
import com.obranor.pasturemap.util.displayDaysDifference
import com.obranor.pasturemap.util.endOfDay
import com.obranor.pasturemap.util.getRecentGrazingRecord
import com.obranor.pasturemap.util.historyForPastureAndSubdivisions
import com.obranor.pasturemap.util.sortGrazingRecords
import com.obranor.pasturemap.util.toObservableList
import io.realm.Realm
import io.realm.RealmList
import java.util.Date
import java.util.Stack
import java.util.UUID

/**
 * The method, url and needsSync fields hold the pending server request for this record. A method
 * of "post" marks a create that is still queued, and the delete and retire code below checks for
 * it. An empty coordinates string means there is no polygon.
 */
class Pasture (
        var uuid: String = UUID.randomUUID().toString(),
        var ranchUuid: String? = null,
        var seasonUuid: String? = null,
        var parentPaddockUuid: String? = null,
        var subdivisionLinesUuid: String? = null,
        var copiedFromUuid: String? = null,
        var deleted: Boolean = false,
        var coordinates: String = "",
        var identification: String = "New Pasture",
        var isActive: Boolean = true,
        var activatedDate: Date? = null,
        var deactivatedDate: Date? = null,
        var speciesType: String? = null,
        var percentAvailableForage: Double? = null,
        var forage: Double? = null,
        var lastMoveOut: String? = null,
        var area: Double = 0.0,
        var perimeter: Double = 0.0,
        var datetimeModified: Date = Date(),
        var datetimeCreated: Date = Date(),
        var initialHistory: RealmList<Event> = RealmList(),
        var url: String = "",
        var method: String = "",
        var needsSync: Boolean = false
) {
    /**
     * Only non-deleted Events whose paddockUuid is the uuid given at construction are loaded.
     * Reassigning uuid later does not re-query. The events stay Realm-managed objects, so they can
     * only be changed inside a transaction.
     */
    @Transient
    var history: List<Event> = PastureMapApplication.realm.where(Event::class.java).equalTo("paddockUuid", uuid).and().equalTo("deleted", false).findAll().toList()

    /**
     * A null parent UUID is swapped for an empty string so equalTo gets a non-null argument. A
     * parent that is archived or deleted reads as null here, so fullPastureName then shows only
     * this pasture's own name.
     */
    @Transient
    var parentPasture: Pasture? = PastureMapApplication.realm.where(PastureRealm::class.java).equalTo("uuid", parentPaddockUuid ?: "").and().equalTo("isActive", true).and().equalTo("deleted", false).findFirst()?.toPasture()

    /**
     * Each read decodes a new Polygon from coordinates, so changing the returned object has no
     * effect until it is assigned back. Assigning null clears coordinates to the empty string.
     */
    var polygon: Polygon?
        get() = if (coordinates.isEmpty()) null else Polygon(Polygon.decodeLine(coordinates).toMutableList())
        set(value) {
            coordinates = if (value != null) Polygon.encodeLine(value.coordinates) else ""
        }

    /**
     * Kept as the Realm query result, unlike history, which is copied with toList.
     */
    @Transient
    var activeSubdivisions: List<PastureRealm> = PastureMapApplication.realm.where(PastureRealm::class.java).equalTo("parentPaddockUuid", uuid).and().equalTo("isActive", true).and().equalTo("deleted", false).findAll()

    /**
     * restDays falls back to these archived children when it looks for the shortest rest.
     */
    @Transient
    var archivedSubdivisions: List<PastureRealm> = PastureMapApplication.realm.where(PastureRealm::class.java).equalTo("parentPaddockUuid", uuid).and().equalTo("isActive", false).and().equalTo("deleted", false).findAll()

    // Grazing exclusions that apply to every paddock or list this pasture or its parent
    @Transient
    var allExclusions: List<RanchEvent> = PastureMapApplication.realm.where(RanchEvent::class.java)
            .equalTo("preventGrazing", true)
            .findAll()
            .filter {
                // An empty paddockUuids list makes the exclusion apply to the whole ranch. No date
                // filter is applied here, so past and future exclusions are both kept, and
                // effectiveExclusions narrows them by date.
                it.paddockUuids.isEmpty() || it.paddockUuids.contains(uuid) || it.paddockUuids.contains(parentPaddockUuid)
            }

    // -1 while a herd is still in the pasture (more move-ins than move-outs)
    private val lastGrazedTime: Long?
        get() {
            // Null means there are no events at all. restDays reports this as -1 unless an
            // archived subdivision supplies a value.
            if (history.isEmpty()) {
                return null
            }
            // Move counts ignore events dated after the end of today, so a move scheduled for
            // tomorrow does not yet change whether a herd is in. Events with no date are dropped.
            val historyFiltered = history.filter {
                it.recordDate != null && it.recordDate!! < Date(endOfDay())
            }
            val moveInRecords = historyFiltered.filter { it.recordType === Event.Type.MoveIn }
            val moveOutRecords = historyFiltered.filter { it.recordType === Event.Type.MoveOut }
            // A zero-forage inventory also counts as a grazing date. This search uses the full
            // history, so its date is not capped at the end of today.
            val noForage = history.asSequence().filter { it.recordType === Event.Type.PastureInventory && it.forage == 0.0 }
                    .maxByOrNull { it.recordDate?.time ?: 0 }

            val lastMoveOutTime = moveOutRecords.maxByOrNull { it.recordDate?.time ?: 0 }
            // Counts are summed over all herds. Example: three move-ins against two move-outs
            // returns -1. Two against two goes on to the date comparison.
            return if (moveInRecords.size > moveOutRecords.size)
                -1
            else
                if (lastMoveOutTime?.recordDate != null && noForage?.recordDate != null) {
                    // When both dates exist, the later one wins. Example: a last move-out at 1000
                    // ms and a zero-forage inventory at 2000 ms give 2000. When only one exists it
                    // is used, and when neither exists the result is null.
                    Math.max(lastMoveOutTime.recordDate!!.time, noForage.recordDate!!.time)
                } else {
                    (lastMoveOutTime?.recordDate ?: noForage?.recordDate)?.time
                }
        }

    /**
     * Folds the -1 "herd still in" marker into null, so callers cannot tell "still grazing" from
     * "never grazed" here. restDays reads the private Long to keep the two apart.
     */
    val lastGrazedDate: Date?
        get() {
            // Read once into a local because each read of the getter recomputes over the whole
            // history.
            val time = lastGrazedTime
            return if (time == null || time == -1L) {
                null
            } else {
                Date(time)
            }
        }

    /**
     * Returns -1 when there are active subdivisions, when a herd is still in the pasture, or when
     * no grazing date is found.
     */
    val restDays: Int
        get() {
            if(hasActiveSubdivisions) return -1
            // This condition is false only for the -1 "herd still in" marker.
            if(lastGrazedTime == null || lastGrazedTime != -1L) {
                var smallestRest = if (lastGrazedTime != null) {
                    // The day count between now and the last grazing comes from
                    // displayDaysDifference.
                    Date().displayDaysDifference(Date(lastGrazedTime!!))
                } else {
                    -1
                }
                if (archivedSubdivisions.isEmpty()) {
                    return smallestRest
                } else {
                     // Searches the archived children for a shorter rest than this pasture's own.
                     for(archivedSubdivision in archivedSubdivisions) {
                         val rest = if(archivedSubdivision.toPasture().lastGrazedTime != null) {
                             Date().displayDaysDifference(Date(archivedSubdivision.toPasture().lastGrazedTime!!))
                         } else {
                             -1
                         }
                         // && binds tighter than ||. A child's rest is taken when this pasture has
                         // no value and no events, or when the child's rest is known and smaller.
                         // Example: own rest 10 and child rests [4, -1] give 4. With empty history
                         // and child rests [-1, 5], the result is 5. If this pasture has events
                         // but no grazing date, the result stays -1, since no rest is below -1.
                         if(smallestRest == -1 && history.isEmpty() || rest != -1 && rest < smallestRest) {
                             smallestRest = rest
                         }
                    }
                    return smallestRest
                }
            }
            return -1

        }

    val hasActiveSubdivisions: Boolean
        get() = activeSubdivisions.isNotEmpty()

    /**
     * Only checks that a parent UUID is set. It does not check that the parent still exists or is
     * active.
     */
    val isSubdivision: Boolean
        get() = parentPaddockUuid != null

    private val fullCoordinates: List<LatLng>
        get() {
            val coordinates = mutableListOf<LatLng>()
            polygon?.let {
                coordinates.addAll(it.coordinates)
                // Repeats the first vertex so the ring is closed, as GeoJSON polygons and closed
                // line strings need. The list is empty when there is no polygon.
                coordinates.add(it.coordinates.first())
            }

            return coordinates
        }

    fun inExclusion(date: Date = Date()) = effectiveExclusions(date).isNotEmpty()

    fun effectiveExclusions(date: Date = Date()): List<RanchEvent> {
        return allExclusions.filter {
            // Both ends are inclusive in milliseconds. An exclusion whose endDate equals the given
            // date still applies.
            date.time >= it.startDate.time &&
            date.time <= it.endDate.time
        }
    }

    /**
     * Styles the characters from start up to, but not including, end with Roboto Medium at the
     * bigger_text size. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
     */
    fun buildPastureDetailsString(text: String, start: Int, end: Int): SpannableString {
        val str = SpannableString(text)
        // The typeface is cached in fontCache under its asset path, so the font file is loaded
        // once per key.
        val typeFace = fontCache.getOrPut("fonts/Roboto-Medium.ttf") {
            Typeface.createFromAsset(PastureMapApplication.context.assets, "fonts/Roboto-Medium.ttf")
        }
        val typefaceSpan = CustomTypefaceSpan("Roboto-Medium", typeFace)
        // getDimension returns pixels as a float, and toInt truncates it for AbsoluteSizeSpan.
        val sizeSpan = AbsoluteSizeSpan(PastureMapApplication.context.resources.getDimension(R.dimen.bigger_text).toInt())
        str.setSpan(typefaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return str
    }

    val latestForage: Event?
        get() {
            // Zero readings are skipped so a grazed-to-nothing inventory is not reported as the
            // latest forage. Events with no date rank as time 0, the oldest.
            return history.asSequence().filter { it.forage != null && it.forage != 0.0 }
                    .maxByOrNull { it.recordDate?.time ?: 0 }
        }

    /**
     * The format string receives the parent's name first and this pasture's name second.
     */
    fun fullPastureName(resources: Resources, resourceId: Int = R.string.full_subdivision_name): String {
        var pastureName = identification
        if(parentPasture != null) {
            pastureName = resources.getString(resourceId, parentPasture!!.identification, pastureName)
        }
        return pastureName
    }

    fun drawSubdivisionBoundaries(map: MapboxMap) {
        val boundaryCoordinates = mutableListOf<Point>()
        fullCoordinates.forEach {
            boundaryCoordinates.add(Point.fromLngLat(it.longitude, it.latitude))
        }
        val lineString = LineString.fromLngLats(boundaryCoordinates)
        val featureCollection = FeatureCollection.fromFeatures(arrayOf(Feature.fromGeometry(lineString)))

        // IDs are keyed by uuid so each pasture gets its own source and layer.
        val sourceId = "line-source_$uuid"
        val layerId = "line-layer_$uuid"

        val source = GeoJsonSource(sourceId, featureCollection)
        // Mapbox rejects a source or layer ID that already exists, and these empty catches swallow
        // that rejection. A second call therefore leaves the earlier geometry on the map. Nothing
        // is drawn when the style is null.
        try {
            map.style?.addSource(source)
        } catch (e: Exception) {
        }

        val lineLayer = LineLayer(layerId, sourceId)
        // The dash array is 4 units on and 8 units off, measured in line widths, drawn as a 1 px
        // white line.
        lineLayer.setProperties(
                PropertyFactory.lineDasharray(arrayOf(4.0f, 8.0f)),
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                PropertyFactory.lineWidth(1f),
                PropertyFactory.lineColor(Color.WHITE))
        try {
            map.style?.addLayer(lineLayer)
        } catch (e: Exception) {
        }
    }

    fun drawPolygonFillPattern(map: MapboxMap) {
        val geoPoints = mutableListOf<Point>()
        fullCoordinates.forEach {
            geoPoints.add(Point.fromLngLat(it.longitude, it.latitude))
        }
        // The closed outline is the single outer ring, and the polygon has no holes.
        val polygon = com.mapbox.geojson.Polygon.fromLngLats(listOf(geoPoints))
        val featureCollection = FeatureCollection.fromFeatures(arrayOf(Feature.fromGeometry(polygon)))

        val sourceId = "fill-source_$uuid"
        val layerId = "fill-layer_$uuid"

        val source = GeoJsonSource(sourceId, featureCollection)
        try {
            map.style?.addSource(source)
        } catch (e: Exception) {
        }

        val fillLayer = FillLayer(layerId, sourceId)
        // fillPattern names a style image by ID, and the image is looked up in the map style.
        fillLayer.setProperties(
                PropertyFactory.fillPattern("BlackoutPattern")
        )
        try {
            map.style?.addLayer(fillLayer)
        } catch (e: Exception) {
        }
    }

    val grazingHerds: Stack<Herd>
        get() {
            val stack = Stack<Herd>()
            // Picks live herds whose latest move-in named this pasture and that have not moved out
            // since. Herds in a subdivision are not included, because their move-in names the
            // subdivision.
            for (herd in TabsVC.liveHerds) {
                val currentPasturePremoved = herd.getLatestMoveIn()?.second?.uuid
                if (currentPasturePremoved == uuid && !herd.hasMovedOut()) {
                    stack.add(herd)
                }
            }
            return stack
        }

    val currentGrazingEventsIncludingSubdivisions: ObservableList<GrazingRecord>
        get() {

            // Holds events for this pasture and its subdivisions, used as pairs of event and
            // pasture through first and second.
            val historyIncludingSubs = historyForPastureAndSubdivisions(this)

            val grazingEvents = TabsVC.liveHerds.map {
                // For a grazing herd, its latest move-in in this combined history is assumed to
                // exist, which the !! calls rely on.
                if(it.isGrazingInPastureOrSubdivisions(this)) {
                    val moveInRecord = it.getLatestMoveIn(historyIncludingSubs)

                    val grouped = TabsVC.liveHerds.filter {herd ->
                        val herdMoveInRecord = herd.getLatestMoveIn(historyIncludingSubs)
                        // Herds are grouped when they share that move-in event, have not moved out
                        // and are listed in its herdUuids. Example: event E moved in herds A and
                        // B, so each herd builds a record for E holding [A, B].
                        herdMoveInRecord?.first?.uuid == moveInRecord!!.first.uuid && !herd.hasMovedOut() && moveInRecord.first.herdUuids.contains(herd.uuid)
                    }
                    GrazingRecord(moveInRecord!!.first, moveInRecord.second, grouped, null)
                } else {
                    null
                }
            }.filterNotNull()

            // Keeps the first record per event UUID, in liveHerds order, so the duplicate record
            // for E from the example above is dropped.
            val seen = mutableSetOf<String>()
            val uniqueGrazingEvents = grazingEvents.filter { event ->
                if (event.event.uuid in seen) {
                    false
                } else {
                    seen.add(event.event.uuid)
                    true
                }
            }

            return uniqueGrazingEvents.toObservableList().sortGrazingRecords()
        }

    val recentEventsIncludingSubdivisions: ObservableList<GrazingRecord>
        get() {
            val recentEvents = mutableListOf<GrazingRecord>()
            val historyIncludingSubs = historyForPastureAndSubdivisions(this)

            val newHerdEvents = TabsVC.liveHerds.map {
                it.getRecentGrazingRecord(historyIncludingSubs)
            }.filterNotNull()

            // Inventory records are attached to this pasture rather than to it.second, so a
            // subdivision's inventory appears under the parent.
            val forageEvents = historyIncludingSubs.filter { it.first.recordType === Event.Type.PastureInventory }.map {
                GrazingRecord(it.first, this, emptyList(), null)
            }

            recentEvents.addAll(newHerdEvents)
            recentEvents.addAll(forageEvents)

            val seen = mutableSetOf<String>()
            // An event that is both a herd's recent record and an inventory is kept once, as the
            // herd record, because those were added first.
            val uniqueEvents = recentEvents.filter { event ->
                if (event.event.uuid in seen) {
                    false
                } else {
                    seen.add(event.event.uuid)
                    true
                }
            }

            return uniqueEvents.toObservableList().sortGrazingRecords()
        }

    /**
     * Includes photos from every event in this pasture's own history, but only inventory photos
     * from archived subdivisions. All results reference this pasture, not the subdivision.
     */
    val eventsWithPhotos: ArrayList<SingleEvent> get() {
        val events = ArrayList<SingleEvent>()

        for (event in history.filter { it.validPhotoUri != null }) {
                // SyncHelper.ranchObs must already hold a ranch, because the !! throws otherwise.
                events.add(SingleEvent(SyncHelper.ranchObs.value!!, this, event))
        }

        // Archived children are taken from both pasturesCurrent and pasturesPast. No
        // de-duplication is done across the two lists.
        for (pastPasture in TabsVC.pasturesCurrent.filter { it.parentPaddockUuid == uuid && !it.isActive }) {
            for (event in pastPasture.history) {
                if (event.recordType === Event.Type.PastureInventory && event.validPhotoUri != null) {
                    events.add(SingleEvent(SyncHelper.ranchObs.value!!, this, event))
                }
            }
        }

        for (pastPasture in TabsVC.pasturesPast.filter { it.parentPaddockUuid == uuid && !it.isActive }) {
            for (event in pastPasture.history) {
                if (event.recordType === Event.Type.PastureInventory && event.validPhotoUri != null) {
                    events.add(SingleEvent(SyncHelper.ranchObs.value!!, this, event))
                }
            }
        }

        return events
    }

    fun linesForSubdivisions() : SubdivisionLines? {
        // Uses the first active subdivision's lines UUID as the candidate.
        val subdivision = activeSubdivisions.firstOrNull()
        val linesUuid = subdivision?.toPasture()?.subdivisionLinesUuid

        var foundLines: SubdivisionLines?

        if(linesUuid != null) {
            val lines = PastureMapApplication.realm.where(SubdivisionLines::class.java).equalTo("uuid", linesUuid).findFirst()
            // Returns the lines only if every active subdivision points at them. Example: lines X
            // and X give X, while X and Y give null. If the query finds nothing, any subdivision
            // mismatches and the result is null.
            foundLines = if(activeSubdivisions.find { it.subdivisionLinesUuid != lines?.uuid} != null) {
                null
            } else {
                lines
            }
        } else {
            foundLines = null
        }
        return foundLines
    }

    fun contains(latLng: LatLng): Boolean {
        // Returns false when there is no polygon. Otherwise the point test is delegated to toPoly
        // and toPointF.
        return polygon?.coordinates?.toPoly()?.contains(latLng.toPointF()) ?: false
    }

    private fun deleteAssociatedSubdivisions(ranch: Ranch) {

        // executeTransaction runs synchronously, so these writes are committed before delete()
        // continues.
        PastureMapApplication.realm.executeTransaction { bgRealm: Realm ->
            val pasturesToDelete = TabsVC.pasturesCurrent.filter {
                // Children are found in TabsVC.pasturesCurrent, which is why delete() calls this
                // before resetCurrentPastures.
                it.parentPaddockUuid == uuid
            }.map { pasture ->
                pasture.deleted = true
                // A child still queued as "post" has its pending create cancelled instead of
                // getting a delete queued. Otherwise a DELETE to its paddock URL is queued.
                if (pasture.method != "post") {
                    pasture.method = "delete"
                    pasture.url = "ranch/" + ranch.uuid + "/season/" + ranch.currentSeasonUuid + "/paddock/" + pasture.uuid
                    pasture.needsSync = true
                } else {
                    pasture.method = ""
                    pasture.url = ""
                    pasture.needsSync = false
                }
                pasture.toPastureRealm()
            }

            bgRealm.insertOrUpdate(pasturesToDelete)
        }
    }

    private fun deleteAssociatedEvents(ranch: Ranch) {

        // The history events are Realm-managed, so setting their fields must happen inside this
        // transaction or Realm throws.
        PastureMapApplication.realm.executeTransaction { bgRealm: Realm ->
            val eventsToDelete = history.map { event ->
                event.deleted = true
                // This follows the same post-versus-delete rule as the subdivisions, using the
                // historypoint URL.
                if (event.method != "post") {
                    event.method = "delete"
                    event.url = "ranch/" + ranch.uuid + "/season/" + ranch.currentSeasonUuid + "/historypoint/" + event.uuid
                    event.needsSync = true
                } else {
                    event.method = ""
                    event.url = ""
                    event.needsSync = false
                }
                event
            }

            bgRealm.insertOrUpdate(eventsToDelete)
        }
    }


    fun delete(ranch: Ranch) {
        // Order matters. This record is written first, then the children and events, and then the
        // shared lists, render observables and push run once all writes are committed.
        PastureMapApplication.realm.executeTransaction { bgRealm: Realm ->
            deleted = true
            if (method != "post") {
                method = "delete"
                url = "ranch/" + ranch.uuid + "/season/" + ranch.currentSeasonUuid + "/paddock/" + uuid
                needsSync = true
            } else {
                method = ""
                url = ""
                needsSync = false
            }
            bgRealm.insertOrUpdate(this.toPastureRealm())
        }
        deleteAssociatedSubdivisions(ranch)
        deleteAssociatedEvents(ranch)
        TabsVC.resetCurrentPastures()
        API.renderPasturesObs.update()
        API.renderHerdsObs.update()
        API.renderEventsObs.update()
        API.doPush()
    }

    fun allowRetireSubdivisions() : Boolean {
        var allowRetire = true
        // Examines every active child of this pasture found in pasturesCurrent.
        for(pasture in TabsVC.pasturesCurrent.filter {
            it.isActive && it.parentPaddockUuid == this.uuid
        }) {
            for(herd in pasture.grazingHerds) {
                // one-hour grace period after the latest move-in
                if(herd.getLatestMoveIn()?.first?.recordDate != null && herd.getLatestMoveIn()!!.first.recordDate!!.time  + 3600000L > endOfDay()) {
                    allowRetire = false
                }
            }
        }
        return allowRetire
    }

    fun allowSubdivide() : Boolean {
        var allowSubdivide = true
        for(herd in grazingHerds) {
            // one-hour grace period after the latest move-in
            if(herd.getLatestMoveIn()?.first?.recordDate != null && herd.getLatestMoveIn()!!.first.recordDate!!.time  + 3600000L > endOfDay()) {
                allowSubdivide = false
            }
        }
        return allowSubdivide
    }

    fun retireSubdivisions(shouldMoveOut: Boolean = false) : Unit {
        // Retiring the lines, the optional herd moves and archiving the subdivisions all happen in
        // one transaction, so they commit together.
        PastureMapApplication.realm.executeTransaction { bgRealm: Realm ->
            val pasturesToRetire = activeSubdivisions.map{ it.toPasture() }
            val linesToArchive = linesForSubdivisions()
            if(linesToArchive != null) {
                linesToArchive.deleted = true
                // Lines still queued as "post" have that create cancelled. Otherwise a DELETE is
                // queued at the ranch-level subdivisionlines URL, which has no season segment.
                if(linesToArchive.method != "post") {
                    linesToArchive.method = "delete"
                    linesToArchive.url = "ranch/" + this.ranchUuid + "/subdivisionlines/" + linesToArchive.uuid
                    linesToArchive.needsSync = true
                } else {
                    linesToArchive.method = ""
                    linesToArchive.url = ""
                    linesToArchive.needsSync = false
                }
                bgRealm.insertOrUpdate(linesToArchive)
            }


            if(shouldMoveOut == true) {
                for (pasture in pasturesToRetire) {
                    for (herd in pasture.grazingHerds) {
                        // Example: a move-in at 08:00 gives a move-out from the subdivision and a
                        // move-in to the parent, both at 09:00. With no move-in date, the current
                        // time is used.
                        val moveOutDateTime = if(herd.getLatestMoveIn()?.first?.recordDate != null) herd.getLatestMoveIn()?.first?.recordDate!!.time + 3600000L else Date().time
                        val moveInTimestamp = Date(moveOutDateTime)
                        val moveOutEvent = Event()
                        moveOutEvent.recordType = Event.Type.MoveOut
                        moveOutEvent.recordDate = moveInTimestamp
                        moveOutEvent.herdUuids.add(herd.uuid)
                        moveOutEvent.paddockUuid = pasture.uuid
                        moveOutEvent.herdSnapshots.add(HerdSnapshot().apply { herdUuid = herd.uuid })
                        moveOutEvent.method = "post"
                        moveOutEvent.url = "ranch/" + SyncHelper.ranchObs.value!!.uuid + "/season/" + SyncHelper.ranchObs.value!!.currentSeasonUuid + "/historypoint"
                        moveOutEvent.needsSync = true

                        val moveInEvent = Event()
                        moveInEvent.recordType = Event.Type.MoveIn
                        moveInEvent.recordDate = moveInTimestamp
                        moveInEvent.herdUuids.add(herd.uuid)
                        // The parent UUID of each retired subdivision is this pasture, so the herd
                        // lands here.
                        moveInEvent.paddockUuid = pasture.parentPaddockUuid
                        moveInEvent.herdSnapshots.add(HerdSnapshot().apply { herdUuid = herd.uuid })
                        moveInEvent.method = "post"
                        moveInEvent.url = "ranch/" + SyncHelper.ranchObs.value!!.uuid + "/season/" + SyncHelper.ranchObs.value!!.currentSeasonUuid + "/historypoint"
                        moveInEvent.needsSync = true
                        // Each herd gets its own pair of events, both queued as new historypoint
                        // posts.
                        bgRealm.insertOrUpdate(listOf(moveInEvent, moveOutEvent))
                    }
                }
            }

            val pasturesToArchive = ArrayList<PastureRealm>()
            for(pasture in pasturesToRetire) {
                pasture.isActive = false
                // A record still queued as "post" stays a post, now carrying isActive false, while
                // others queue a PATCH. needsSync is set in both cases.
                if(pasture.method != "post") {
                    pasture.method = "patch"
                    pasture.url = "ranch/" + SyncHelper.ranchObs.value!!.uuid + "/season/" + SyncHelper.ranchObs.value!!.currentSeasonUuid + "/paddock/" + pasture.uuid
                }
                pasture.needsSync = true
                pasturesToArchive.add(pasture.toPastureRealm())
            }
            if(pasturesToArchive.isNotEmpty()) {
                bgRealm.insertOrUpdate(pasturesToArchive)
            }
        }
    }

    // Not allowed while any of the herds is already grazing in this pasture
    fun allowMoveIn(herds : List<Herd> ) : Boolean {
        var allowMoveIn = true
        for(herd in herds) {
            val herdLatestLocation = herd.getLatestMoveIn()?.second?.uuid
            // This is the same test grazingHerds uses. A herd grazing in a subdivision of this
            // pasture does not trigger it.
            val herdIsOnFenceUp = herdLatestLocation == uuid && !herd.hasMovedOut()
            if(herdIsOnFenceUp) {
                allowMoveIn = false
            }
        }
        return allowMoveIn
    }

    /**
     * The passed objects are changed in place. SyncHelper.ranchObs must hold a ranch.
     */
    fun saveLinesAndSubdivisions(lines : SubdivisionLines, subdivisions: List<Pasture>) {
        PastureMapApplication.realm.executeTransaction { bgRealm: Realm ->
            lines.ranchUuid = SyncHelper.ranchObs.value!!.uuid
            lines.method = "post"
            lines.url = "ranch/" + SyncHelper.ranchObs.value!!.uuid + "/subdivisionlines"
            lines.needsSync = true
            // The lines are stored first, and each subdivision is then linked to lines.uuid.
            bgRealm.insertOrUpdate(lines)

            for(pasture in subdivisions) {
                pasture.ranchUuid = SyncHelper.ranchObs.value!!.uuid
                pasture.seasonUuid = SyncHelper.ranchObs.value!!.currentSeasonUuid
                pasture.subdivisionLinesUuid = lines.uuid
                // Every subdivision becomes a child of this pasture and is queued as a new paddock
                // post for the current season.
                pasture.parentPaddockUuid = uuid
                pasture.method = "post"
                pasture.url = "ranch/" + SyncHelper.ranchObs.value!!.uuid + "/season/" + SyncHelper.ranchObs.value!!.currentSeasonUuid + "/paddock"
                pasture.needsSync = true
            }
            bgRealm.insertOrUpdate(subdivisions.map { it.toPastureRealm() })
        }
    }

    /**
     * Builds a new PastureRealm with the same stored fields. The transient lists are not carried
     * over, since a Pasture fills those from its own Realm queries when it is built.
     */
    fun toPastureRealm(): PastureRealm = PastureRealm().also {
        it.uuid = uuid
        it.ranchUuid = ranchUuid
        it.seasonUuid = seasonUuid
        it.parentPaddockUuid = parentPaddockUuid
        it.subdivisionLinesUuid = subdivisionLinesUuid
        it.copiedFromUuid = copiedFromUuid
        it.deleted = deleted
        it.coordinates = coordinates
        it.identification = identification
        it.isActive = isActive
        it.activatedDate = activatedDate
        it.deactivatedDate = deactivatedDate
        it.speciesType = speciesType
        it.percentAvailableForage = percentAvailableForage
        it.forage = forage
        it.lastMoveOut = lastMoveOut
        it.area = area
        it.perimeter = perimeter
        it.area = area
        it.datetimeModified = datetimeModified
        it.datetimeCreated = datetimeCreated
        it.initialHistory = initialHistory
        it.url = url
        it.method = method
        it.needsSync = needsSync
        it.polygon = polygon
    }
}

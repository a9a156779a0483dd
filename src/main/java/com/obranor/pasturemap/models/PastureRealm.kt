/*
 * Stores a pasture or paddock as a Realm record and builds a Pasture view model from it. The shape
 * is kept as an encoded string in coordinates and exposed through the polygon property, while a
 * non-null parentPaddockUuid marks the record as a subdivision of another pasture. toPasture
 * copies every stored field, then queries PastureMapApplication.realm for the parent, the
 * subdivisions, the grazing exclusions and the events, so that Realm has to be open whenever it is
 * called.
 */
package com.obranor.pasturemap.models

import com.obranor.pasturemap.PastureMapApplication

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

import java.util.Date
import java.util.UUID

open class PastureRealm : RealmObject {

    /**
     * Primary key used by the lookups in toPasture; the constructor defaults it to a random UUID
     * string.
     */
    @PrimaryKey
    @Required
    var uuid: String
    var ranchUuid: String?
    var seasonUuid: String?
    var parentPaddockUuid: String?
    var subdivisionLinesUuid: String?
    var copiedFromUuid: String?
    var deleted: Boolean
    /**
     * Encoded polygon line; an empty string means the pasture has no shape, and polygon then reads
     * as null.
     */
    var coordinates: String
    var identification: String
    var isActive: Boolean
    var activatedDate: Date?
    var deactivatedDate: Date?
    var speciesType: String?
    var percentAvailableForage: Double?
    var forage: Double?
    var lastMoveOut: String?
    var area: Double
    var perimeter: Double
    var datetimeModified: Date
    var datetimeCreated: Date
    var initialHistory: RealmList<Event>
    var url: String
    var method: String
    var needsSync: Boolean

    /**
     * Each read decodes coordinates into a new Polygon, so edits to the returned object are not
     * stored until it is assigned back. Assigning null writes an empty string.
     */
    var polygon: Polygon?
        get() = if (coordinates.isEmpty()) null else Polygon(Polygon.decodeLine(coordinates).toMutableList())
        set(value) {
            coordinates = if (value != null) Polygon.encodeLine(value.coordinates) else ""
        }

    /**
     * True for any record that names a parent, whether or not that parent still exists.
     */
    val isSubdivision: Boolean
        get() = parentPaddockUuid != null

    /**
     * Every parameter has a default, so a call with no arguments gives an active, undeleted "New
     * Pasture" with a random uuid, zero area and perimeter, no shape, and both timestamps set to
     * the moment of creation.
     */
    constructor(
        uuid: String = UUID.randomUUID().toString()
        ,ranchUuid: String? = null
        ,seasonUuid: String? = null
        ,parentPaddockUuid: String? = null
        ,subdivisionLinesUuid: String? = null
        ,copiedFromUuid: String? = null
        ,deleted: Boolean = false
        ,coordinates: String = ""
        ,identification: String = "New Pasture"
        ,isActive: Boolean = true
        ,activatedDate: Date? = null
        ,deactivatedDate: Date? = null
        ,speciesType: String? = null
        ,percentAvailableForage: Double? = null
        ,forage: Double? = null
        ,lastMoveOut: String? = null
        ,area: Double = 0.0
        ,perimeter: Double = 0.0
        ,datetimeModified: Date = Date()
        ,datetimeCreated: Date = Date()
        ,initialHistory: RealmList<Event> = RealmList()
        ,url: String = ""
        ,method: String = ""
        ,needsSync: Boolean = false
    ) : super() {
        this.uuid = uuid
        this.ranchUuid = ranchUuid
        this.seasonUuid = seasonUuid
        this.parentPaddockUuid = parentPaddockUuid
        this.subdivisionLinesUuid = subdivisionLinesUuid
        this.copiedFromUuid = copiedFromUuid
        this.deleted = deleted
        this.coordinates = coordinates
        this.identification = identification
        this.isActive = isActive
        this.activatedDate = activatedDate
        this.deactivatedDate = deactivatedDate
        this.speciesType = speciesType
        this.percentAvailableForage = percentAvailableForage
        this.forage = forage
        this.lastMoveOut = lastMoveOut
        this.area = area
        this.perimeter = perimeter
        this.datetimeModified = datetimeModified
        this.datetimeCreated = datetimeCreated
        this.initialHistory = initialHistory
        this.url = url
        this.method = method
        this.needsSync = needsSync
    }

    /**
     * Runs up to four Realm queries, plus more for the parent through a recursive toPasture call,
     * so each conversion costs several database reads.
     */
    fun toPasture(): Pasture {
        // Plain fields are copied first because the queries below filter on it.uuid and
        // it.parentPaddockUuid.
        return Pasture().also {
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

            val passturesRealm = PastureMapApplication.realm
            // Goes through the polygon getter, so the Pasture gets the shape decoded from
            // coordinates, or null if there is none.
            it.polygon = polygon

            // The parent is kept only if it is active and not deleted, and is otherwise null. It
            // is converted with toPasture, so it also loads its own subdivisions, exclusions and
            // history.
            it.parentPasture = passturesRealm.where(PastureRealm::class.java)
                    .equalTo("uuid", it.parentPaddockUuid ?: "").and()
                    .equalTo("isActive", true).and()
                    .equalTo("deleted", false).findFirst()?.toPasture()

            //We populate subdivisions if only we are a parent paddock ourselves
            if (it.parentPaddockUuid == null) {
                // Children are split by isActive into active and archived lists, and deleted
                // children appear in neither. Both lists hold Realm query results, not copied
                // lists.
                it.activeSubdivisions = passturesRealm.where(PastureRealm::class.java)
                        .equalTo("parentPaddockUuid", it.uuid).and()
                        .equalTo("isActive", true).and()
                        .equalTo("deleted", false).findAll()
                it.archivedSubdivisions = passturesRealm.where(PastureRealm::class.java)
                        .equalTo("parentPaddockUuid", it.uuid).and()
                        .equalTo("isActive", false).and()
                        .equalTo("deleted", false).findAll()
            }

            // Grazing exclusions are loaded in full and filtered in memory. An event with no
            // paddock uuids applies everywhere; otherwise it must list this pasture or its
            // parentPaddockUuid.
            it.allExclusions = PastureMapApplication.realm
                .where(RanchEvent::class.java)
                .equalTo("preventGrazing", true)
                .findAll()
                .filter { exclusionZone ->
                    exclusionZone.paddockUuids.isEmpty() || exclusionZone.paddockUuids.contains(it.uuid) || exclusionZone.paddockUuids.contains(it.parentPaddockUuid)
                }

            //From EVENT
            it.history = passturesRealm.where(Event::class.java)
                    .equalTo("paddockUuid", it.uuid).and()
                    .equalTo("deleted", false).findAll().toList()
        }
    }
}

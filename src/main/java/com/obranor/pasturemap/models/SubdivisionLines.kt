package com.obranor.pasturemap.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Date
import java.util.UUID

/**
 * Realm subclasses model classes and needs a no-argument constructor, so the class is open and
 * every field has a default.
 */
open class SubdivisionLines(
    // The unique id for the subdivision lines.
    @PrimaryKey
    @Required
    var uuid: String = UUID.randomUUID().toString(),

    // The id of the ranch that the subdivision lines belong to.
    @SerializedName("ranch_uuid")
    var ranchUuid: String = "",

    // When the subdivision lines were last modified.
    var datetimeModified: Date = Date(),

    // Whether or not the subdivision lines have been deleted.
    var deleted: Boolean = false,

    var datetimeCreated: Date = Date(),

    // Encoded subdivision lines.
    var geometry: String = "",

    // Encoded outline of the paddock being subdivided.
    var parent_paddock_geometry: String = "",

    var url: String = "",

    var method: String = "",

    // Whether or not the subdivision lines need to be synced to the server.
    var needsSync: Boolean = false

) : RealmObject() {
    /**
     * Decoded afresh from geometry on every read, so edits to the returned list are lost until the
     * list is assigned back, which re-encodes all lines.
     */
    var subdivisionLines: MutableList<SubdivisionLine>
        get() {
            return SubdivisionLine
                .decodeLines(geometry)
                .asSequence()
                .map { SubdivisionLine(it) }
                .toMutableList()
        }
        set(value) {
            this.geometry = SubdivisionLine.encodeLines(value.asSequence().map { it.coordinates }.toMutableList())
        }

    /**
     * Each read builds a new Polygon, so changes to it are kept only when it is assigned back.
     */
    var parentPaddockGeometry: Polygon
        get() {
            return Polygon(Polygon.decodeLine(parent_paddock_geometry).toMutableList()
            )
        }
        set(value) {
            this.parent_paddock_geometry = Polygon.encodeLine(value.coordinates)
        }
}

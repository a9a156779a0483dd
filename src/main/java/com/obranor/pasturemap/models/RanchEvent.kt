/*
 * Stores a dated ranch event as a Realm object: label, colour, start and end dates, the paddocks
 * it covers and a flag to stop grazing. It also carries the url, method and needsSync fields found
 * on the other models.
 */
package com.obranor.pasturemap.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Date
import java.util.UUID

/**
 * Unless a uuid is passed in, each new instance gets a fresh random UUID, so events built without
 * one get distinct keys.
 */
open class RanchEvent(uuid: String = UUID.randomUUID().toString(),
                      ranchUuid: String? = null,
                      datetimeModified: Date = Date(),
                      deleted: Boolean = false,
                      label: String = "",
                      description: String? = "",
                      color: String = "",
                      startDate: Date = Date(),
                      endDate: Date = Date(),
                      paddockUuids: RealmList<String> = RealmList(),
                      preventGrazing: Boolean = false,
                      url: String = "",
                      method: String = "",
                      needsSync: Boolean = false
): RealmObject() {
    @PrimaryKey @Required var uuid: String = uuid
    var ranchUuid: String? = ranchUuid
    var datetimeModified: Date = datetimeModified
    var deleted: Boolean = deleted
    var label: String = label
    var description: String? = description
    var color: String = color
    var startDate: Date = startDate
    var endDate: Date = endDate
    /**
     * Holds paddock uuid strings and defaults to an empty list, which affectsAllPastures reads as
     * ranch-wide.
     */
    var paddockUuids: RealmList<String> = paddockUuids
    var preventGrazing: Boolean = preventGrazing
    var url: String = url
    var method: String = method
    var needsSync: Boolean = needsSync

    // An event with no listed paddocks applies to the whole ranch
    val affectsAllPastures: Boolean
        get() = paddockUuids.isEmpty()
}

/*
 * Stores a ranch season as a Realm object whose start and end dates may each be null, and checks
 * whether a given date falls inside it.
 */
package com.obranor.pasturemap.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Date
import java.util.UUID

open class Season(
    uuid: String = UUID.randomUUID().toString(),
    ranchUuid: String? = null,
    datetimeModified: Date = Date(),
    deleted: Boolean = false,
    startDate: Date? = null,
    endDate: Date? = null,
    url: String = "",
    method: String = "",
    needsSync: Boolean = false
):RealmObject() {
    @PrimaryKey @Required var uuid: String = uuid
    var ranchUuid: String? = ranchUuid
    var datetimeModified: Date = datetimeModified
    var deleted: Boolean = deleted
    var startDate: Date? = startDate
    var endDate: Date? = endDate
    var url: String = url
    var method: String = method
    var needsSync: Boolean = needsSync

    // A missing start or end date leaves that side of the season open
    fun contains(date: Date): Boolean{
        startDate?.let{
            // Date.before is strict, so a date equal to startDate still counts as inside.
            if (date.before(it)) return false
        }
        endDate?.let{
            // Date.after is strict: with endDate at noon, noon passes but one second later fails.
            if (date.after(it)) return false
        }
        // With both dates null, every date is inside.
        return true
    }
}

/*
 * Defines a Realm-stored note whose fields all have defaults, so a bare construction records a
 * fresh random UUID key, the current time, and the result of getNetworkStatus.
 */
package com.obranor.pasturemap.models

import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.util.getNetworkStatus
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Date
import java.util.UUID

/**
 * Every parameter has a default, which gives Realm the no-argument constructor it needs; the
 * defaults are evaluated on each construction, so PastureMapApplication.context must already be
 * set.
 */
open class InternalNote(
    @PrimaryKey
    @Required
    var uuid: String = UUID.randomUUID().toString(),
    var datetimeModified: Date = Date(),
    var deleted: Boolean = false,
    var client: String = "android",
    var networkStatus: String = getNetworkStatus(PastureMapApplication.context),
    var view: String = "unknown",
    var event: String = "unknown",
    var relatedObjectUuid: String? = null) : RealmObject() {
}

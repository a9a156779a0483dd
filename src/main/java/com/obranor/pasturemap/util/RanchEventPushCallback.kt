/*
 * Receives the deleted flag after a RanchEvent push, clears needsSync, method and url, sets
 * deleted when the flag is true, and saves the event in a Realm transaction.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.RanchEvent

internal class RanchEventPushCallback(private val event: RanchEvent) : (Boolean) -> Unit {
    override fun invoke(deleted: Boolean) {
        event.needsSync = false
        event.method = ""
        event.url = ""

        if (deleted)
            event.deleted = true

        PastureMapApplication.realm.executeTransaction { bgRealm ->
            bgRealm.insertOrUpdate(event)
        }
    }
}

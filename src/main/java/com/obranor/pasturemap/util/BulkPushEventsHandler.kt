/*
 * Finishes a bulk push of events by clearing each event's pending-sync fields and flagging them
 * deleted when asked, then stores the batch in one Realm transaction.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Event

internal class BulkPushEventsHandler(private val events: List<Event>) : (Boolean) -> Unit {

    override fun invoke(deleted: Boolean) {
        // The sync fields are cleared for both values of deleted, so no event stays queued for
        // sync.
        events.forEach {
            it.needsSync = false
            it.method = ""
            it.url = ""
        }

        if (deleted) {
            events.forEach {
                it.deleted = true
            }
        }

        PastureMapApplication.realm.executeTransaction(
            BulkPushEventsHandlerTransaction(
                events
            )
        )
    }
}

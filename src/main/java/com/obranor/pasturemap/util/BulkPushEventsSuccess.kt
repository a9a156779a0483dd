/*
 * Runs after a successful bulk push of events: it clears each event's method, url and needsSync,
 * then saves the whole batch through a Realm transaction.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Event

class BulkPushEventsSuccess(
    private val response: TypedResponse<Unit?>,
    private val events: List<Event>
) : () -> Unit {

    override fun invoke() {
        // The non-null assertion throws when the result is null, and then no event is changed or
        // saved.
        @Suppress("UNUSED_VARIABLE") val dataUnit = response.result!!

        events.forEach {
            it.needsSync = false
            it.method = ""
            it.url = ""
        }

        PastureMapApplication.realm.executeTransaction(BulkPushEventsSuccessTransaction(events))
    }
}

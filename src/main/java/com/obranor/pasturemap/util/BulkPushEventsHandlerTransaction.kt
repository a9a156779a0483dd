/*
 * A Realm transaction that writes a batch of events with insertOrUpdate, which replaces stored
 * rows sharing a primary key.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.Event
import io.realm.Realm

internal class BulkPushEventsHandlerTransaction(private val events: List<Event>) : Realm.Transaction {

    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(events)
    }
}

/*
 * Realm transaction that inserts the given Event or overwrites its stored copy;
 * EventFailureCallback runs it.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.Event
import io.realm.Realm

internal class EventInsertTransaction(private val event: Event) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(event)
    }
}

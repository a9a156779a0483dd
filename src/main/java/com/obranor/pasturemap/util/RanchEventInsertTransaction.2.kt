package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.RanchEvent
import io.realm.Realm

/**
 * Writes the event, inserting it or replacing the stored copy with the same key.
 */
internal class RanchEventInsertTransaction(private val event: RanchEvent) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(event)
    }
}

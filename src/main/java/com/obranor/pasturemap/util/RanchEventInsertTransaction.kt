package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.RanchEvent
import io.realm.Realm

//Transaction used to insert a ranch event into the local Realm db
internal class RanchEventInsertTransaction(val event: RanchEvent) : Realm.Transaction{
    override fun execute(bgRealm: Realm) {
        // Writes the event, inserting it or replacing the stored copy with the same key.
        // Overwrites an event stored under the same primary key, otherwise inserts.
        bgRealm.insertOrUpdate(event)
    }
}

/*
 * A Realm transaction that writes one Event, inserting it or replacing its stored copy.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.Event

import io.realm.Realm

class InsertOrUpdateTransaction(private val event: Event) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(event)
    }
}

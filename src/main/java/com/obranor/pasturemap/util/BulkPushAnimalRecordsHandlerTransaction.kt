/*
 * A Realm transaction that writes a fixed batch of animal records with insertOrUpdate, which
 * replaces stored rows that share a primary key.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.AnimalRecord
import io.realm.Realm

internal class BulkPushAnimalRecordsHandlerTransaction(private val records: List<AnimalRecord>) :
    Realm.Transaction {

    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(records)
    }
}

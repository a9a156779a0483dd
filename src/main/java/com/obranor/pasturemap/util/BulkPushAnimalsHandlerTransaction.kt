/*
 * A Realm transaction that writes a batch of animals with insertOrUpdate, which replaces stored
 * rows with the same primary key.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.Animal
import io.realm.Realm

internal class BulkPushAnimalsHandlerTransaction(private val animals: List<Animal>) :
    Realm.Transaction {

    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(animals)
    }
}

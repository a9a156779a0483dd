/*
 * Finishes a bulk push of animals by clearing each animal's pending-sync fields and flagging them
 * deleted when asked, then stores the batch in one Realm transaction.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Animal

internal class BulkPushAnimalsHandler(private val animals: List<Animal>) : (Boolean) -> Unit {

    override fun invoke(deleted: Boolean) {
        // The sync fields are cleared for both values of deleted, so no animal in the batch stays
        // pending.
        animals.forEach {
            it.needsSync = false
            it.method = ""
            it.url = ""
        }

        if (deleted) {
            animals.forEach {
                it.deleted = true
            }
        }

        PastureMapApplication.realm.executeTransaction(
            BulkPushAnimalsHandlerTransaction(
                animals
            )
        )
    }
}

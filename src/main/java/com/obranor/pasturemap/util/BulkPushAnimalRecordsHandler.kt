/*
 * Finishes a bulk push of animal records by clearing each record's pending-sync fields and
 * flagging the records deleted when asked, then saves them all in one Realm transaction.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.AnimalRecord

internal class BulkPushAnimalRecordsHandler(private val records: List<AnimalRecord>) :
    (Boolean) -> Unit {

    override fun invoke(deleted: Boolean) {
        // These fields are cleared whether deleted is true or false, so the batch stops being
        // pending either way.
        records.forEach {
            it.needsSync = false
            it.method = ""
            it.url = ""
        }

        if (deleted) {
            records.forEach {
                it.deleted = true
            }
        }

        PastureMapApplication.realm.executeTransaction(
            BulkPushAnimalRecordsHandlerTransaction(
                records
            )
        )
    }
}

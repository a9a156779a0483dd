/*
 * Handles a failed AnimalRecord push: handleFailure receives the record's stored method and, when
 * it calls back, the record's pending-sync fields are cleared and it is saved through the
 * application Realm.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.AnimalRecord

class AnimalRecordFailureCallback(private val response: TypedResponse<Unit>, private val record: AnimalRecord) : () -> Unit {
    override fun invoke() {
        response.handleFailure(record.method) { deleted ->
            record.needsSync = false
            record.method = ""
            record.url = ""

            // A true flag marks the record deleted, but false never clears an earlier deleted
            // mark.
            if (deleted)
                record.deleted = true

            PastureMapApplication.realm.executeTransaction { bgRealm ->
                bgRealm.insertOrUpdate(record)
            }
        }
    }
}

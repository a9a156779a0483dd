package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.AnimalRecord

/**
 * After a successful push, clears the AnimalRecord's needsSync, method and url, then writes it
 * back to Realm with insertOrUpdate.
 */
class AnimalRecordSuccessCallback(private val response: TypedResponse<Unit>, private val record: AnimalRecord) : () -> Unit {
    override fun invoke() {
        // A null result throws here, before any field changes, so the record stays pending and
        // unsaved.
        response.result!!
        record.needsSync = false
        record.method = ""
        record.url = ""

        PastureMapApplication.realm.executeTransaction { bgRealm ->
            bgRealm.insertOrUpdate(record)
        }
    }
}

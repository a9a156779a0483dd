/*
 * Runs after a successful bulk push of animal records: it clears each record's method, url and
 * needsSync, then saves the batch through a separate Realm transaction.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.AnimalRecord

class BulkPushAnimalRecordsSuccess(
    private val response: TypedResponse<Unit?>,
    private val records: List<AnimalRecord>
) : () -> Unit {

    override fun invoke() {
        // The non-null assertion throws when the response has no result, and then no record is
        // changed or saved.
        @Suppress("UNUSED_VARIABLE") val dataUnit = response.result!!

        records.forEach {
            it.needsSync = false
            it.method = ""
            it.url = ""
        }

        PastureMapApplication.realm.executeTransaction(BulkPushAnimalRecordsSuccessTransaction(records))
    }
}

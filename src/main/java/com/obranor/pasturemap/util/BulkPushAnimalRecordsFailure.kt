/*
 * Sends a failed bulk push of animal records to the response's failure handling, along with a
 * handler that covers the whole batch.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.AnimalRecord

class BulkPushAnimalRecordsFailure(
    private val response: TypedResponse<Unit>,
    private val records: List<AnimalRecord>
) : () -> Unit {

    override fun invoke() {
        // Only the first record's method is passed on for the batch, and an empty list passes an
        // empty string.
        val legacyMethod = records.firstOrNull()?.method ?: ""
        response.handleFailure(legacyMethod, BulkPushAnimalRecordsHandler(records))
    }
}

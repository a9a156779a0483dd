/*
 * Sends a failed bulk push of animals to the response's failure handling, along with a handler
 * that covers every animal in the batch.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Animal

class BulkPushAnimalsFailure(
    private val response: TypedResponse<Unit>,
    private val animals: List<Animal>
) : () -> Unit {

    override fun invoke() {
        // Only the first animal's method is passed on, and an empty list passes an empty string.
        val legacyMethod = animals.firstOrNull()?.method ?: ""
        response.handleFailure(legacyMethod, BulkPushAnimalsHandler(animals))
    }
}

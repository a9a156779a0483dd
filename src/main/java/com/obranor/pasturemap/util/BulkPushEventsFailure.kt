/*
 * Handles a failed bulk push of events: it reads pm_error_code from the error JSON and lets each
 * event handle a validation code, then sends the batch to the response's failure handling.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Event

class BulkPushEventsFailure(
    private val response: TypedResponse<Unit>,
    private val events: List<Event>
) : () -> Unit {

    override fun invoke() {
        try {
            val responseJson = response.errorJson?.asJsonObject
            // A missing error body or a missing field yields -1.
            val errorCode = responseJson?.get("pm_error_code")?.asInt ?: -1

            if (VALIDATION_ERROR_CODES.contains(errorCode)) {
                events.forEach {
                    it.handleValidationError()
                }
            }
            // Only the first event's method is passed on, and an empty list passes an empty
            // string.
            val legacyMethod = events.firstOrNull()?.method ?: ""
            response.handleFailure(legacyMethod, BulkPushEventsHandler(events))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

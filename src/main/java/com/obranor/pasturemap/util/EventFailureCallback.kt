/*
 * Handles a failed Event push in two steps: a pm_error_code found in VALIDATION_ERROR_CODES first
 * triggers the event's validation handling, then handleFailure may clear the pending-sync fields,
 * mark deletion and save the event through EventInsertTransaction.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Event

class EventFailureCallback(private val response: TypedResponse<Unit>, private val event: Event) : () -> Unit {
    override fun invoke() {
        try {
            // -1 when the error body carries no pm_error_code
            val errorCode = response.errorJson?.asJsonObject?.get("pm_error_code")?.asInt ?: -1

            // Example: an error body with no pm_error_code gives -1, which triggers validation
            // handling only if the set contains -1.
            if (VALIDATION_ERROR_CODES.contains(errorCode)) {
                event.handleValidationError()
            }

            response.handleFailure(event.method) { deleted ->
                event.needsSync = false
                event.method = ""
                event.url = ""

                if (deleted)
                    event.deleted = true

                PastureMapApplication.realm.executeTransaction(EventInsertTransaction(event))
            }
        } catch (e: Exception) {
            // An exception from reading the error body skips handleFailure entirely, and an
            // exception from the save leaves the change unwritten; either way it is only printed.
            e.printStackTrace()
        }
    }
}

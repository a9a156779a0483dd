/*
 * Handles the responses of a push. The ones considerResponseSuccessful rejects go to
 * API.handleValidationErrors, and API.syncStateObs is then set to 2 or 0.
 */
package com.obranor.pasturemap

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.util.considerResponseSuccessful

private object PushResultHandler : (List<TypedResponse<*>>) -> Unit {
    override fun invoke(result: List<TypedResponse<*>>) {
        // An empty input gives an empty list here and leaves the state at 0. A rejected response
        // with a nonzero 2xx code also leaves the state at 0.
        val errorStatuses = result.filter { !it.considerResponseSuccessful() }

        API.handleValidationErrors(errorStatuses)

        // 2 when any response failed or never reached the server, 0 otherwise
        if (errorStatuses.any { it.code == 0 || !it.isSuccessful }) {
            API.syncStateObs.value = 2
        } else {
            API.syncStateObs.value = 0
        }
    }
}

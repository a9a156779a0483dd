/*
 * Handles a failed Infrastructure push by passing its stored method to handleFailure, whose
 * callback clears the pending-sync fields, marks deletion when told to, and saves the object to
 * Realm.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Infrastructure

class InfrastructureFailureCallback(private val response: TypedResponse<Unit>, private val infrastructure: Infrastructure) : () -> Unit {
    override fun invoke() {
        response.handleFailure(infrastructure.method) { deleted ->
            infrastructure.needsSync = false
            infrastructure.method = ""
            infrastructure.url = ""

            // Only ever sets deleted to true; a false flag leaves the existing value as it is.
            if (deleted)
                infrastructure.deleted = true

            PastureMapApplication.realm.executeTransaction { bgRealm ->
                bgRealm.insertOrUpdate(infrastructure)
            }
        }
    }
}

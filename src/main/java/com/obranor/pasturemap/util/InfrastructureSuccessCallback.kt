/*
 * After a successful push, clears the Infrastructure's needsSync, method and url and writes it
 * back to Realm with insertOrUpdate.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Infrastructure

class InfrastructureSuccessCallback(private val response: TypedResponse<Unit>, private val infrastructure: Infrastructure) : () -> Unit {
    override fun invoke() {
        // A null result throws here, so nothing is cleared or saved and the object stays pending.
        response.result!!
        infrastructure.needsSync = false
        infrastructure.method = ""
        infrastructure.url = ""

        PastureMapApplication.realm.executeTransaction { bgRealm ->
            bgRealm.insertOrUpdate(infrastructure)
        }
    }
}

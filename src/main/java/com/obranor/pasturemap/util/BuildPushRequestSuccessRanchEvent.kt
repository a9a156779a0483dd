/*
 * Runs after a ranch event push succeeds, clearing needsSync, method and url, then saving the
 * event into the shared Realm in a write transaction.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.RanchEvent

class BuildPushRequestSuccessRanchEvent(private val response: TypedResponse<Unit>, private val event: RanchEvent) : Function0<Unit> {
    override fun invoke() {
        // The !! throws when there is no result, so nothing is cleared or saved.
        response.result!!
        event.needsSync = false
        event.method = ""
        event.url = ""
        PastureMapApplication.realm.executeTransaction { it.copyToRealmOrUpdate(event) }
    }
}

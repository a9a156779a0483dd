/*
 * Runs after a ranch push succeeds, clearing needsSync, method and url, then saving the ranch into
 * the shared Realm in a write transaction.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Ranch

class BuildPushRequestSuccessRanch(private val response: TypedResponse<Unit>, private val ranch: Ranch) : Function0<Unit> {
    override fun invoke() {
        // The !! throws when there is no result, so nothing is cleared or saved.
        response.result!!
        ranch.needsSync = false
        ranch.method = ""
        ranch.url = ""
        PastureMapApplication.realm.executeTransaction { it.copyToRealmOrUpdate(ranch) }
    }
}

/*
 * Runs after a ranch affiliation push succeeds, clearing needsSync, method and url, then saving
 * the affiliation into the shared Realm in a write transaction.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.RanchAffiliation

class BuildPushRequestSuccessRanchAffiliation(private val response: TypedResponse<Unit>, private val affiliation: RanchAffiliation) : Function0<Unit> {
    override fun invoke() {
        // The !! throws when there is no result, so nothing is cleared or saved.
        response.result!!
        affiliation.needsSync = false
        affiliation.method = ""
        affiliation.url = ""
        PastureMapApplication.realm.executeTransaction { it.copyToRealmOrUpdate(affiliation) }
    }
}

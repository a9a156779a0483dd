/*
 * Runs after a herd push succeeds, clearing needsSync, method and url before saving the herd into
 * the shared Realm in a write transaction.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Herd

class BuildPushRequestSuccessHerd(private val response: TypedResponse<Unit>, private val herd: Herd) : Function0<Unit> {
    override fun invoke() {
        // The !! throws when there is no result, so the herd keeps its sync flags and is not
        // saved.
        response.result!!
        herd.needsSync = false
        herd.method = ""
        herd.url = ""
        PastureMapApplication.realm.executeTransaction { it.copyToRealmOrUpdate(herd) }
    }
}

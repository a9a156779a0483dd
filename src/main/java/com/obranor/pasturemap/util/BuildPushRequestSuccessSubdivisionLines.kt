/*
 * Runs after a subdivision lines push succeeds, clearing needsSync, method and url, then saving
 * the lines into the shared Realm in a write transaction.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.SubdivisionLines

class BuildPushRequestSuccessSubdivisionLines(private val response: TypedResponse<Unit>, private val lines: SubdivisionLines) : Function0<Unit> {
    override fun invoke() {
        // The !! throws when there is no result, so the lines keep their flags and are not saved.
        response.result!!
        lines.needsSync = false
        lines.method = ""
        lines.url = ""
        PastureMapApplication.realm.executeTransaction { it.copyToRealmOrUpdate(lines) }
    }
}

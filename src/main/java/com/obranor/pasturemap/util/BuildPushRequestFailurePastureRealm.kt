/*
 * Runs as the failure callback for a PastureRealm push, passing the response the realm's method
 * and a handler that sets needsSync to true.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.PastureRealm

class BuildPushRequestFailurePastureRealm(private val response: TypedResponse<*>, private val realm: PastureRealm) : Function0<Unit> {
    override fun invoke() {
        response.handleFailure(realm.method) {
            realm.needsSync = true
        }
    }
}

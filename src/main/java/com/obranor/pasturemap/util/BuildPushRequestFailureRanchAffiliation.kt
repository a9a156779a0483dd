/*
 * Runs as the failure callback for a RanchAffiliation push, passing the response the affiliation's
 * stored method and a handler that sets needsSync to true.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchAffiliation

class BuildPushRequestFailureRanchAffiliation(private val response: TypedResponse<*>, private val affiliation: RanchAffiliation) : Function0<Unit> {
    override fun invoke() {
        response.handleFailure(affiliation.method) {
            affiliation.needsSync = true
        }
    }
}

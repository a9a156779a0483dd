/*
 * Runs as the failure callback for a RanchEvent push, passing the response the event's method and
 * a handler that sets needsSync to true.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchEvent

class BuildPushRequestFailureRanchEvent(private val response: TypedResponse<*>, private val event: RanchEvent) : Function0<Unit> {
    override fun invoke() {
        response.handleFailure(event.method) {
            event.needsSync = true
        }
    }
}

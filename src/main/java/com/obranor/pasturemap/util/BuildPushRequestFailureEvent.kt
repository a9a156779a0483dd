/*
 * Runs as the failure callback for an Event push, retrying it in the background.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.Async
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Event

class BuildPushRequestFailureEvent(private val response: TypedResponse<*>, private val event: Event) : Function0<Unit> {
    override fun invoke() {
        // Retry the push in the background
        val function = event.pushRequest()
        Async.threadPool.execute {
            function()
        }
    }
}

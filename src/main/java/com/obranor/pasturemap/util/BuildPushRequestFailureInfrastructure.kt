/*
 * Runs as the failure callback for an Infrastructure push, retrying it on the shared thread pool.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.Async
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Infrastructure

class BuildPushRequestFailureInfrastructure(private val response: TypedResponse<*>, private val infrastructure: Infrastructure) : Function0<Unit> {
    override fun invoke() {
        // Retry the push in the background
        val function = infrastructure.pushRequest()
        Async.threadPool.execute {
            function()
        }
    }
}

/*
 * Runs after a photo upload succeeds: the returned string becomes photoUrl and shouldUpload is
 * cleared, then the infrastructure's push request is built and runs on the thread pool.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.Async
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Infrastructure

class BuildPushRequestSuccessInfrastructure(private val response: TypedResponse<String>, private val infrastructure: Infrastructure) : Function0<Unit> {
    override fun invoke() {
        // The !! throws when the response has no result, so no field is changed and no push
        // starts.
        val result = response.result!!
        infrastructure.shouldUpload = false
        infrastructure.photoUrl = result
        // Push the record now that the photo is uploaded
        val function = infrastructure.pushRequest()
        Async.threadPool.execute {
            function()
        }
    }
}

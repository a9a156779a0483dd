/*
 * Runs after a photo upload succeeds: the returned string becomes the event's photoUrl,
 * shouldUpload is cleared, and the event's push request then runs on the thread pool.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.Async
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Event

class BuildPushRequestSuccessEvent(private val response: TypedResponse<String>, private val event: Event) : Function0<Unit> {
    override fun invoke() {
        // The !! throws when the response has no result, so no field is changed and no push
        // starts.
        val result = response.result!!
        event.shouldUpload = false
        event.photoUrl = result
        // Push the record now that the photo is uploaded
        val function = event.pushRequest()
        Async.threadPool.execute {
            function()
        }
    }
}

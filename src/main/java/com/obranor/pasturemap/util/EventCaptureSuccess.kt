/*
 * Wraps a request so that, after it runs, a successful response is handed through doUiThread to
 * EventSuccessPersister for saving, while every response, successful or not, is returned unchanged
 * to the caller.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchEvent

internal class EventCaptureSuccess(private val thisCaptureSuccess: () -> TypedResponse<List<List<RanchEvent>>>, private val onComplete: (List<RanchEvent>, List<TypedResponse<*>>) -> Unit) : () -> TypedResponse<List<List<RanchEvent>>> {
    override fun invoke(): TypedResponse<List<List<RanchEvent>>> {
        val response = thisCaptureSuccess()
        if (response.isSuccessful) {
            doUiThread(EventSuccessPersister(response, onComplete))
        }
        return response
    }
}

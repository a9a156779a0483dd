/*
 * Wraps a request so that, after it runs, an unsuccessful response is handed through doUiThread to
 * EventFailureNotifier for reporting, while every response, failed or not, is returned unchanged
 * to the caller.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchEvent

internal class EventCaptureFailure(private val thisCaptureFailure: () -> TypedResponse<List<List<RanchEvent>>>, private val onComplete: (List<RanchEvent>, List<TypedResponse<*>>) -> Unit) : () -> TypedResponse<List<List<RanchEvent>>> {
    override fun invoke(): TypedResponse<List<List<RanchEvent>>> {
        val response = thisCaptureFailure()
        if (!response.isSuccessful) {
            doUiThread(EventFailureNotifier(response, onComplete))
        }
        return response
    }
}

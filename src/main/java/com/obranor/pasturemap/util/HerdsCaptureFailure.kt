/*
 * Wraps a herd fetch so a failed response reaches onComplete on the UI thread with no herds and
 * that response as the only error; the response is still returned.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Herd

class HerdsCaptureFailure(private val call: () -> TypedResponse<List<List<Herd>>>, private val onComplete: (List<Herd>, List<TypedResponse<*>>) -> Unit) : Function0<TypedResponse<List<List<Herd>>>> {

    override fun invoke(): TypedResponse<List<List<Herd>>> {
        val response = call.invoke()
        if (!response.isSuccessful) {
            doUiThread { onComplete(emptyList(), listOf(response)) }
        }
        return response
    }
}

/*
 * Wraps an infrastructure fetch. A failed response is reported to onComplete on the UI thread,
 * with an empty infrastructure list and that response as the only error. Every response is still
 * returned to the caller.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Infrastructure

class InfrastructuresCaptureFailure(private val call: () -> TypedResponse<List<List<Infrastructure>>>, private val onComplete: (List<Infrastructure>, List<TypedResponse<*>>) -> Unit) : Function0<TypedResponse<List<List<Infrastructure>>>> {

    override fun invoke(): TypedResponse<List<List<Infrastructure>>> {
        val response = call()
        if (!response.isSuccessful) {
            doUiThread { onComplete(emptyList(), listOf(response)) }
        }
        return response
    }
}

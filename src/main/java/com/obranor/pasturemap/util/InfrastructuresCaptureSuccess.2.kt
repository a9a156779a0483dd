package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Infrastructure

/**
 * Wraps a fetch so a successful response also notifies the UI thread, while the caller still gets
 * the same response.
 */
internal class InfrastructuresCaptureSuccess(
    private val fetch: () -> TypedResponse<List<List<Infrastructure>>>,
    private val onComplete: (List<Infrastructure>, List<TypedResponse<*>>) -> Unit
) : () -> TypedResponse<List<List<Infrastructure>>> {
    override fun invoke(): TypedResponse<List<List<Infrastructure>>> {
        val fetchResponse = fetch()
        // Failed responses do not notify here, and both outcomes are returned unchanged.
        if (fetchResponse.isSuccessful) doUiThread(InfrastructuresSuccessNotify(fetchResponse, onComplete))

        return fetchResponse
    }

}

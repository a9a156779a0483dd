/*
 * Wraps a ranch request so that, after it runs, an unsuccessful response is sent through
 * doUiThread to RanchesFailureNotifier, and every response is returned unchanged.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Ranch

internal class RanchesCaptureFailure(private val thisCaptureFailure: () -> TypedResponse<List<Ranch>>, private val onComplete: (List<Ranch>, List<TypedResponse<*>>) -> Unit) : () -> TypedResponse<List<Ranch>> {
    override fun invoke(): TypedResponse<List<Ranch>> {
        val response = thisCaptureFailure()
        if (!response.isSuccessful) {
            doUiThread(RanchesFailureNotifier(response, onComplete))
        }
        return response
    }
}

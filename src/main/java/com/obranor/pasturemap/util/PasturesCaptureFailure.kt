/*
 * Runs fetch on the calling thread and returns its response unchanged; only when it failed,
 * onComplete is posted to the UI thread with no pastures and that single failed response.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.PastureRealm

internal class PasturesCaptureFailure(
    private val fetch: () -> TypedResponse<List<List<PastureRealm>>>,
    private val onComplete: (List<PastureRealm>, List<TypedResponse<*>>) -> Unit
) : () -> TypedResponse<List<List<PastureRealm>>> {
    override fun invoke(): TypedResponse<List<List<PastureRealm>>> {
        val fetchResponse = fetch()
        if (!fetchResponse.isSuccessful) {
            doUiThread {
                onComplete(listOf(), listOf(fetchResponse))
            }
        }
        return fetchResponse
    }

}

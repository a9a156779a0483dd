/*
 * Runs the season fetch and, when it failed, queues SeasonsCaptureFailureUi on the UI thread so
 * that onComplete learns of the error.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Season

class SeasonsCaptureFailure(
        private val source:() -> TypedResponse<List<List<Season>>>,
        private val onComplete:(List<Season>, List<TypedResponse<*>>) -> Unit
) : () -> TypedResponse<List<List<Season>>> {
    override fun invoke(): TypedResponse<List<List<Season>>> {
        val response = source()
        // Successful responses schedule nothing here; the same response object is returned either
        // way.
        return response.apply { if(!isSuccessful) doUiThread(SeasonsCaptureFailureUi(response, onComplete)) }
    }
}

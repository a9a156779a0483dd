/*
 * Runs the season fetch and, on success, queues SeasonsCaptureSuccessUi on the UI thread with the
 * response and onComplete.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Season

class SeasonsCaptureSuccess(
        private val source:() -> TypedResponse<List<List<Season>>>,
        private val onComplete:(List<Season>, List<TypedResponse<*>>) -> Unit
) : () -> TypedResponse<List<List<Season>>> {
    override fun invoke(): TypedResponse<List<List<Season>>> {
        val response = source()
        // Failures schedule nothing here; the same response object is returned either way.
        return response.apply { if(isSuccessful) doUiThread(SeasonsCaptureSuccessUi(response, onComplete)) }
    }
}

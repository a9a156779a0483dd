/*
 * Runs the ranch fetch and, on success, queues RanchesSuccessPersister on the UI thread with the
 * response and onComplete.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Ranch

class RanchesCaptureSuccess(
        private val source:() -> TypedResponse<List<Ranch>>,
        private val onComplete:(List<Ranch>, List<TypedResponse<*>>) -> Unit
) : () -> TypedResponse<List<Ranch>> {
    override fun invoke(): TypedResponse<List<Ranch>> {
        val response = source()
        // Failures schedule nothing; the same response object is returned to the caller either
        // way.
        return response.apply { if(isSuccessful) doUiThread(RanchesSuccessPersister(response, onComplete)) }
    }
}

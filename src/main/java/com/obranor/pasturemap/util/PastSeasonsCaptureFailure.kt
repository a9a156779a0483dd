/*
 * Wraps a call that returns per-season pasture lists. When that response failed, it reports the
 * failure to onComplete on the UI thread with an empty pasture list. Success or failure, the
 * response is returned unchanged, so later steps still see it.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.PastureRealm

class PastSeasonsCaptureFailure(private val thisCaptureFailure: () -> TypedResponse<List<List<PastureRealm>>>
                                , private val onComplete: (List<PastureRealm>, List<TypedResponse<*>>) -> Unit)
    : () -> TypedResponse<List<List<PastureRealm>>> {
    override fun invoke() : TypedResponse<List<List<PastureRealm>>> {
        val result = thisCaptureFailure()
        if (!result.isSuccessful) {
            doUiThread {
                onComplete(listOf(), listOf(result))
            }
        }
        return result
    }

}

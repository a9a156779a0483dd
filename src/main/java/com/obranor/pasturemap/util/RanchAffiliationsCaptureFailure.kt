/*
 * Wraps a call that returns nested ranch-affiliation lists. When that response failed, it reports
 * the failure to onComplete on the UI thread with an empty affiliation list. The response is
 * always returned as is, so callers further down the chain still get it.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchAffiliation

class RanchAffiliationsCaptureFailure(private val thisCaptureFailure: () -> (TypedResponse<List<List<RanchAffiliation>>>)
                                , private val onComplete: (List<RanchAffiliation>, List<TypedResponse<*>>) -> Unit)
    : () -> TypedResponse<List<List<RanchAffiliation>>> {
    override fun invoke() : TypedResponse<List<List<RanchAffiliation>>> {
        val result = thisCaptureFailure()
        if (!result.isSuccessful) {
            doUiThread {
                onComplete(listOf(), listOf(result))
            }
        }
        return result
    }

}

/*
 * Runs a combined subdivision-lines fetch on the calling thread and, if it failed, posts a
 * SubdivisionLinesFailureReport to the UI thread so onComplete receives no lines and that single
 * failure.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.SubdivisionLines

class SubdivisionLinesFailureCheck(
        private val source: () -> TypedResponse<List<List<SubdivisionLines>>>,

        private val onComplete: (subdivisionLines: List<SubdivisionLines>, failures: List<TypedResponse<*>>) -> Unit) : () -> TypedResponse<List<List<SubdivisionLines>>> {

    override fun invoke(): TypedResponse<List<List<SubdivisionLines>>> {
        val animalResponse = source()

        if (!animalResponse.isSuccessful) {
            doUiThread(SubdivisionLinesFailureReport(animalResponse, onComplete))
        }

        // The response is returned unchanged in both cases, so later steps still receive it and
        // can act on success.
        return animalResponse
    }

}

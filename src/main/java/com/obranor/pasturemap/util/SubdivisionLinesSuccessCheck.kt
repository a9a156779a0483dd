/*
 * Runs the combined subdivision-lines fetch and, on success, posts SubdivisionLinesSuccessStore to
 * the UI thread, which flattens the lists and saves them before onComplete runs.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.SubdivisionLines

class SubdivisionLinesSuccessCheck(
        private val source: () -> TypedResponse<List<List<SubdivisionLines>>>,

        private val onComplete: (subdivisionLines: List<SubdivisionLines>, failures: List<TypedResponse<*>>) -> Unit) : () -> TypedResponse<List<List<SubdivisionLines>>> {

    override fun invoke(): TypedResponse<List<List<SubdivisionLines>>> {
        val animalResponse = source()

        if (animalResponse.isSuccessful) {
            doUiThread(SubdivisionLinesSuccessStore(animalResponse, onComplete))
        }

        // Failed responses pass through untouched; only SubdivisionLinesFailureCheck reacts to
        // those, so both checks together cover both outcomes.
        return animalResponse
    }

}

/*
 * Reports a failed season fetch: onComplete gets an empty season list and a one-element error list
 * that holds the failed response.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Season

class SeasonsCaptureFailureUi(
        private val response:TypedResponse<List<List<Season>>>,
        private val onComplete:(List<Season>, List<TypedResponse<*>>) -> Unit
) : () -> Unit {
    override fun invoke() { perform() }

    private fun perform() {
        onComplete(emptyList(), listOf(response))
    }
}

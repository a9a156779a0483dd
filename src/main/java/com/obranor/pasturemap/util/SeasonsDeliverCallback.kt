/*
 * Calls onComplete with the stored seasons and an empty error list, which reports a run with no
 * failed responses.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Season

class SeasonsDeliverCallback(
        private val onComplete:(List<Season>, List<TypedResponse<*>>) -> Unit,
        private val allSeasons:List<Season>
) : () -> Unit {
    override fun invoke() { deliver() }

    private fun deliver() {
        onComplete(allSeasons, emptyList())
    }
}

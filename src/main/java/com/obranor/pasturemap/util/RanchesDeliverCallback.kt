/*
 * Calls onComplete with the stored ranches and an empty error list, which reports a run with no
 * failed responses.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Ranch

class RanchesDeliverCallback(
        private val onComplete:(List<Ranch>, List<TypedResponse<*>>) -> Unit,
        private val ranches:List<Ranch>
) : () -> Unit {
    override fun invoke() { deliver() }

    private fun deliver() {
        onComplete(ranches, emptyList())
    }
}

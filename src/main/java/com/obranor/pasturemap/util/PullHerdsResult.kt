/*
 * Handles the herds response in the chained pull. It appends the herd errors to the shared error
 * list, then either fetches animals for the herds or ends the chain.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Herd

internal class PullHerdsResult(
    private val pullErrors: ArrayList<TypedResponse<*>>,
    private val onAllComplete: (errors: List<TypedResponse<*>>) -> Unit
) : (List<Herd>, List<TypedResponse<*>>) -> Unit {
    override fun invoke(herds: List<Herd>, herdsErrors: List<TypedResponse<*>>) {
        pullErrors.addAll(herdsErrors)
        // With no herds there is nothing to fetch animals for, so onAllComplete gets the collected
        // errors at once. Otherwise PullErrorCollector takes over the list and the callback.
        if (herds.isNotEmpty()) {
            SyncHelper.getAnimalsForHerds(herds, PullErrorCollector(pullErrors, onAllComplete))
        } else {
            onAllComplete(pullErrors)
        }
    }
}

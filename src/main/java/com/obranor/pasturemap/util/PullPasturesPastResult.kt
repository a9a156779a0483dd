/*
 * Handles the past-pastures response in the chained pull. It appends its errors to the shared list
 * and starts the subdivision-lines request for the ranches.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.PastureRealm
import com.obranor.pasturemap.models.Ranch

internal class PullPasturesPastResult(
    private val pullErrors: ArrayList<TypedResponse<*>>,
    private val ranches: List<Ranch>,
    private val onAllComplete: (errors: List<TypedResponse<*>>) -> Unit
) : (List<PastureRealm>, List<TypedResponse<*>>) -> Unit {
    override fun invoke(pastures: List<PastureRealm>, pasturesPastErrors: List<TypedResponse<*>>) {
        pullErrors.addAll(pasturesPastErrors)
        // The next step goes back to asking by ranch rather than by season. The same pullErrors
        // instance is passed on, so every error found so far reaches onAllComplete at the end.
        SyncHelper.getSubdivisionLinesForRanches(
            ranches,
            PullSubdivisionLinesResult(
                pullErrors,
                ranches,
                onAllComplete
            )
        )
    }
}

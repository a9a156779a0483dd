/*
 * Handles the subdivision-lines response: its errors are appended to the shared list, then current
 * pastures are requested for the ranches.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.SubdivisionLines

internal class PullSubdivisionLinesResult(
    private val pullErrors: ArrayList<TypedResponse<*>>,
    private val ranches: List<Ranch>,
    private val onAllComplete: (errors: List<TypedResponse<*>>) -> Unit
) : (List<SubdivisionLines>, List<TypedResponse<*>>) -> Unit {
    override fun invoke(subdivisionLines: List<SubdivisionLines>, subdivisionLinesErrors: List<TypedResponse<*>>) {
        pullErrors.addAll(subdivisionLinesErrors)
        // The ranches passed on here are the last use of the list in the chain, since the herds
        // request is made by PullPastureCurrentResult.
        SyncHelper.getPasturesCurrentForRanches(
            ranches,
            PullPastureCurrentResult(pullErrors, ranches, onAllComplete)
        )
    }
}

/*
 * Handles the seasons response. It appends the season errors to the shared list, then requests
 * infrastructures for the ranches.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.Season

internal class PullSeasonsResult(
    private val pullErrors: ArrayList<TypedResponse<*>>,
    private val ranches: List<Ranch>,
    private val onAllComplete: (errors: List<TypedResponse<*>>) -> Unit
) : (List<Season>, List<TypedResponse<*>>) -> Unit {
    override fun invoke(seasons: List<Season>, seasonsErrors: List<TypedResponse<*>>) {
        pullErrors.addAll(seasonsErrors)
        // The seasons are handed forward without use at this step. After infrastructures arrive,
        // PullInfrastructuresResult needs them to request past pastures.
        SyncHelper.getInfrastructuresForRanches(
            ranches,
            PullInfrastructuresResult(
                pullErrors,
                seasons,
                ranches,
                onAllComplete
            )
        )
    }
}

/*
 * Handles the infrastructures response in the chained pull. It adds that response's errors to the
 * shared list, then requests past pastures for the seasons from the earlier seasons step. Ranches
 * and onAllComplete are carried along for the later steps.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.Season

internal class PullInfrastructuresResult(
    private val pullErrors: ArrayList<TypedResponse<*>>,
    private val seasons: List<Season>,
    private val ranches: List<Ranch>,
    private val onAllComplete: (errors: List<TypedResponse<*>>) -> Unit
) : (List<Infrastructure>, List<TypedResponse<*>>) -> Unit {
    override fun invoke(infrastructures: List<Infrastructure>, infrastructuresErrors: List<TypedResponse<*>>) {
        pullErrors.addAll(infrastructuresErrors)
        // Only the seasons decide this request; the ranches ride along because the
        // subdivision-lines and current-pasture steps ask by ranch.
        SyncHelper.getPasturesPastForSeasons(seasons, PullPasturesPastResult(pullErrors, ranches, onAllComplete))
    }
}

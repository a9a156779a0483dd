/*
 * Handles the ranch-events response: its errors are appended to the shared list, then seasons are
 * requested for the same ranches.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.RanchEvent

internal class PullRanchEventsResult(
    private val pullErrors: ArrayList<TypedResponse<*>>,
    private val ranches: List<Ranch>,
    private val onAllComplete: (errors: List<TypedResponse<*>>) -> Unit
) : (List<RanchEvent>, List<TypedResponse<*>>) -> Unit {
    override fun invoke(ranchEvents: List<RanchEvent>, ranchEventsErrors: List<TypedResponse<*>>) {
        pullErrors.addAll(ranchEventsErrors)
        // PullSeasonsResult keeps the ranch list because the infrastructures request that follows
        // is made per ranch.
        SyncHelper.getSeasonsForRanches(ranches, PullSeasonsResult(pullErrors, ranches, onAllComplete))
    }
}

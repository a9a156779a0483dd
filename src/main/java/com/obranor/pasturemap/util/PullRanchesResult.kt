/*
 * First result handler of the chained pull. Once ranches arrive, it signals that syncing has
 * begun, records the ranch errors and requests affiliations for those ranches.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Ranch

internal class PullRanchesResult(
    private val onStartSyncing: () -> Unit,
    private val pullErrors: ArrayList<TypedResponse<*>>,
    private val onAllComplete: (errors: List<TypedResponse<*>>) -> Unit
) : (List<Ranch>, List<TypedResponse<*>>) -> Unit {
    override fun invoke(ranches: List<Ranch>, ranchesErrors: List<TypedResponse<*>>) {
        // Runs on every invocation, before any error is stored or further request made, even when
        // the ranch list is empty or came back with errors.
        onStartSyncing.invoke()
        pullErrors.addAll(ranchesErrors)
        SyncHelper.getRanchAffiliationsForRanches(
            ranches,
            PullRanchAffiliationsResult(
                pullErrors,
                ranches,
                onAllComplete
            )
        )
    }
}

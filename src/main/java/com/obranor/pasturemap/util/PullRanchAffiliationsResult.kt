/*
 * Handles the ranch-affiliations response, the step after ranches. It records that response's
 * errors and then asks for ranch events.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.RanchAffiliation

internal class PullRanchAffiliationsResult(
    private val pullErrors: ArrayList<TypedResponse<*>>,
    private val ranches: List<Ranch>,
    private val onAllComplete: (errors: List<TypedResponse<*>>) -> Unit
) : (List<RanchAffiliation>, List<TypedResponse<*>>) -> Unit {
    override fun invoke(ranchAffiliations: List<RanchAffiliation>, ranchAffiliationsErrors: List<TypedResponse<*>>) {
        pullErrors.addAll(ranchAffiliationsErrors)
        // Every step starts exactly one next request from its own callback, so the fetches run one
        // after another. Here the order is affiliations, then events, then seasons,
        // infrastructures, past pastures, subdivision lines, current pastures and herds.
        SyncHelper.getRanchEventsForRanches(
            ranches,
            PullRanchEventsResult(
                pullErrors,
                ranches,
                onAllComplete
            )
        )
    }

}

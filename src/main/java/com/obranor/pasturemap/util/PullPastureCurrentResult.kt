/*
 * Handles the current-pastures response: its errors join the shared error list, then herds are
 * requested for the same ranches.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.PastureRealm
import com.obranor.pasturemap.models.Ranch

internal class PullPastureCurrentResult(
    private val pullErrors: ArrayList<TypedResponse<*>>,
    private val ranches: List<Ranch>,
    private val onAllComplete: (errors: List<TypedResponse<*>>) -> Unit
) : (List<PastureRealm>, List<TypedResponse<*>>) -> Unit {
    override fun invoke(pastures: List<PastureRealm>, pastureCurrentErrors: List<TypedResponse<*>>) {
        pullErrors.addAll(pastureCurrentErrors)
        // The ranch list stops here, because PullHerdsResult gets only the error list and the
        // final callback. A fetch added after herds that needs ranches would have to widen that
        // constructor.
        SyncHelper.getHerdsForRanches(ranches, PullHerdsResult(pullErrors, onAllComplete))
    }
}

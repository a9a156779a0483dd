/*
 * Finishes a sync after the push returns. Unless this is the initial load, it resets the ranch
 * view and refreshes the observables for season start, pastures, herds, events and infrastructure.
 * Pull and push responses are then combined for API.handleSyncResult before onFinishSyncing runs.
 */
package com.obranor.pasturemap

import com.lightningkite.kotlin.networking.TypedResponse

internal class SyncPushResultCallback(private val initialLoad: Boolean, private val pullErrors: List<TypedResponse<*>>, private val onFinishSyncing: () -> Unit) : (List<TypedResponse<*>>) -> Unit {
    override fun invoke(result: List<TypedResponse<*>>) {
        // On the initial load none of these refreshes run.
        if (!initialLoad) {
            TabsVC.resetRanch()
            API.seasonStartDateObs.update()

            API.renderPasturesObs.update()
            API.renderHerdsObs.update()
            API.renderEventsObs.update()
            API.infrastructureLayerObs.update()
        }

        val allErrors = mutableListOf<TypedResponse<*>>()
        allErrors.addAll(pullErrors)

        // Only the push responses are checked for validation errors; the pull responses in
        // pullErrors are not.
        API.handleValidationErrors(result)

        allErrors.addAll(result)
        // The list keeps pull responses first, then push responses.
        API.handleSyncResult(allErrors)

        // This runs last, after the result has been handled.
        onFinishSyncing()
    }
}

/*
 * Starts the chained pull for a user, who may be null. It asks SyncHelper for that user's ranches
 * and hands them to PullRanchesResult with the start hook, the shared error list and the final
 * callback.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.User

internal class PullRanchesForUser(
    private val onStartSyncing: () -> Unit,
    private val pullErrors: ArrayList<TypedResponse<*>>,
    private val onAllComplete: (errors: List<TypedResponse<*>>) -> Unit
) : (User?) -> Unit {
    override fun invoke(user: User?) {
        SyncHelper.getRanchesForUser(
            user,
            PullRanchesResult(
                onStartSyncing,
                pullErrors,
                onAllComplete
            )
        )
    }
}

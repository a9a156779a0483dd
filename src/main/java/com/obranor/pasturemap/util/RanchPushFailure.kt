/*
 * Handles a failed ranch push by passing the ranch's own method and a RanchSyncCallback for that
 * ranch to the response's failure handling.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Ranch

class RanchPushFailure(
    private val response: TypedResponse<Unit>,
    private val ranch: Ranch
) : () -> Unit {

    override fun invoke() {
        response.handleFailure(ranch.method, RanchSyncCallback(ranch))
    }
}

/*
 * Maps a pasture to its datetimeModified time paired with the request function from
 * buildPushRequest, which is not run here.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.PastureRealm

internal object PastureTimestampPair : (PastureRealm) -> Pair<Long, () -> TypedResponse<Unit>> {
    override fun invoke(it: PastureRealm) = it.datetimeModified.time to it.buildPushRequest()
}

/*
 * Unwraps an event response's result list; the !! throws on null, which the merger's filter
 * excludes.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchEvent

internal object RanchEventResultExtractor : (TypedResponse<List<RanchEvent>>) -> List<RanchEvent> {
    override fun invoke(it: TypedResponse<List<RanchEvent>>): List<RanchEvent> = it.result!!
}

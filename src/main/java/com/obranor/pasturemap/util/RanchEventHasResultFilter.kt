/*
 * Keeps only event responses with a non-null result, so RanchEventResultExtractor's !! cannot
 * throw in the merger.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchEvent

internal object RanchEventHasResultFilter : (TypedResponse<List<RanchEvent>>) -> Boolean {
    override fun invoke(it: TypedResponse<List<RanchEvent>>): Boolean = it.result != null
}

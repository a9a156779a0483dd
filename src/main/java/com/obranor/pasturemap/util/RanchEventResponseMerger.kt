/*
 * Combines several event responses into one response whose result nests each response's event
 * list, in order, for later flattening.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchEvent

internal object RanchEventResponseMerger :
        (List<TypedResponse<List<RanchEvent>>>) -> TypedResponse<List<List<RanchEvent>>> {
    // The first failed response wins; otherwise all results are combined into one successful response.
    override fun invoke(results: List<TypedResponse<List<RanchEvent>>>): TypedResponse<List<List<RanchEvent>>> {
        // Example: codes 200, 500, 404 yield a copy of the 500 response with an empty result; all
        // successes yield code 200 with their non-null lists.
        return results.firstOrNull { !it.isSuccessful }?.let {
            return@invoke it.copy(result = emptyList())
        } ?: return@invoke TypedResponse(
                result = results.asSequence().filter(RanchEventHasResultFilter)
                        .map(RanchEventResultExtractor).toList(), code = 200)
    }
}

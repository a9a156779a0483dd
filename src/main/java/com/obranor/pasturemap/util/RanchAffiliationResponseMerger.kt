/*
 * Combines several affiliation responses into one response whose result keeps each source's list
 * as a separate inner list, in order.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchAffiliation

internal object RanchAffiliationResponseMerger :
        (List<TypedResponse<List<RanchAffiliation>>>) -> TypedResponse<List<List<RanchAffiliation>>> {
    // The first failed response wins; otherwise all results are combined into one successful response.
    override fun invoke(results: List<TypedResponse<List<RanchAffiliation>>>): TypedResponse<List<List<RanchAffiliation>>> {
        // Example: codes 200, 404, 500 yield a copy of the 404 response with an empty result;
        // three successes yield code 200 holding the lists that pass RanchAffiliationsHasResult.
        return results.firstOrNull { !it.isSuccessful }?.let {
            return@invoke it.copy(result = emptyList())
        } ?: return@invoke TypedResponse(
                result = results.asSequence()
                        .filter(RanchAffiliationsHasResult)
                        .map(RanchAffiliationResultExtractor)
                        .toList(),
                code = 200)
    }
}

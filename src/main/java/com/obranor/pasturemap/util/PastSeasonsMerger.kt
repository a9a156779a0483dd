/*
 * Merges several single-season pasture responses into one response that holds a list of lists.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.PastureRealm

internal object PastSeasonsMerger : (List<TypedResponse<List<PastureRealm>>>) -> TypedResponse<List<List<PastureRealm>>> {

    // the first failed response wins; otherwise all results are combined
    override fun invoke(results: List<TypedResponse<List<PastureRealm>>>): TypedResponse<List<List<PastureRealm>>> {
        // With no failure, the status is 200 and null results are dropped. Three successes, one
        // with a null result, give 200 with two lists, and an empty input gives 200 with an empty
        // list.
        return results.firstOrNull { !it.isSuccessful }?.copy(emptyList()) ?: TypedResponse(
                200,
                results
                        .asSequence()
                        .filter { it.result != null }
                        .map { it.result!! }
                        .toList()
        )
    }
}

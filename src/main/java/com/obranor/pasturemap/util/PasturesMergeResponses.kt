/*
 * Merges per-request pasture responses into one response holding a list of result lists, or the
 * first failure's copy carrying an empty list.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.PastureRealm

internal object PasturesMergeResponses : (List<TypedResponse<List<PastureRealm>>>) -> TypedResponse<List<List<PastureRealm>>> {
    override fun invoke(results: List<TypedResponse<List<PastureRealm>>>): TypedResponse<List<List<PastureRealm>>> {
        val firstFailedResponse = results.filter { i -> !i.isSuccessful }.firstOrNull()
        if (firstFailedResponse != null) return firstFailedResponse.copy(emptyList())

        // All succeeded: code 200, null results dropped; empty input yields an empty list.
        return TypedResponse(code = 200, result = results
            .asSequence()
            .filter { i -> i.result != null }
            .map { i -> i.result!! }
            .toList())
    }

}

package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Ranch

/**
 * A successful response with a null result is dropped, not failed; empty input yields 200 with an
 * empty list.
 */
object RanchesMergeResults : (List<TypedResponse<Ranch>>) -> TypedResponse<List<Ranch>> {
    // The first failed response wins; otherwise all present results are gathered.
    override fun invoke(results: List<TypedResponse<Ranch>>) =
        results.firstOrNull { !it.isSuccessful }?.copy(emptyList()) ?: TypedResponse(200, results.asSequence().filter(RanchesHasResultFilter).map(RanchesResultMapper).toList())
}

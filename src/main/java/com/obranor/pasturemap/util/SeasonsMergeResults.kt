package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Season

/**
 * A successful response with a null result is dropped, not failed; empty input yields 200 with no
 * lists.
 */
object SeasonsMergeResults : (List<TypedResponse<List<Season>>>) -> TypedResponse<List<List<Season>>> {
    // The first failed response wins; otherwise all present results are gathered.
    override fun invoke(results: List<TypedResponse<List<Season>>>) =
        results.firstOrNull { !it.isSuccessful }?.copy(emptyList()) ?: TypedResponse(200, results.asSequence().filter(SeasonsHasResultFilter).map(SeasonsResultMapper).toList())
}

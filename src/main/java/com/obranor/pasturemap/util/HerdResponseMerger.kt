package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Herd

// Returns the first failed response with an empty result, or all present results combined
internal object HerdResponseMerger : Function1<List<TypedResponse<List<Herd>>>, TypedResponse<List<List<Herd>>>> {
    override fun invoke(results: List<TypedResponse<List<Herd>>>): TypedResponse<List<List<Herd>>> {
        // One failure outweighs any number of successes.
        return results.firstOrNull { !it.isSuccessful }
                ?.run {
                    // Keeps the failed status but swaps in an empty result.
                    copy(emptyList<List<Herd>>())
                } ?: TypedResponse(200, results.asSequence().filter { it.result != null }.map { it.result!! }.toList())
    }
}

/*
 * Combines several infrastructure fetch responses into one response carrying a list of result
 * lists, failing as a whole if any one of them failed.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Infrastructure

internal object InfrastructuresMergeResponses : (List<TypedResponse<List<Infrastructure>>>) -> TypedResponse<List<List<Infrastructure>>> {
    override fun invoke(it: List<TypedResponse<List<Infrastructure>>>): TypedResponse<List<List<Infrastructure>>> {
        // First failure wins: if the second of three fails, only its copy, given an empty list,
        // comes back.
        val erroredResponse = it.filter { i -> !i.isSuccessful }.firstOrNull()
        if (erroredResponse != null) {
            return erroredResponse.copy(emptyList())
        }

        return TypedResponse(
            code = 200,
            result = it
                .asSequence()
                .filter { i -> i.result != null }
                .map { i -> i.result!! }
                .toList()
        )
    }

}

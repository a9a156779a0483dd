/*
 * Merges several subdivision-lines responses into one response holding a list of lists, using
 * HasSubdivisionLinesResult and SubdivisionLinesResultValue to drop null results before
 * unwrapping.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.SubdivisionLines

internal object SubdivisionLinesCombiner : (List<TypedResponse<List<SubdivisionLines>>>) -> TypedResponse<List<List<SubdivisionLines>>> {

    // The first failed response wins; otherwise all non-null results are gathered
    override fun invoke(results: List<TypedResponse<List<SubdivisionLines>>>): TypedResponse<List<List<SubdivisionLines>>> {
        // Example: A ok, B failed, C ok gives a copy of B rebuilt with an empty list; A ok, B ok
        // with null result gives code 200 and one list; empty input gives code 200 with no lists.
        return results.firstOrNull { !it.isSuccessful }?.copy(
                listOf<List<SubdivisionLines>>()) ?: TypedResponse(
                code = 200,
                result = results
                        .asSequence()
                        .filter(HasSubdivisionLinesResult)
                        .map(SubdivisionLinesResultValue)
                        .toList())
    }

}

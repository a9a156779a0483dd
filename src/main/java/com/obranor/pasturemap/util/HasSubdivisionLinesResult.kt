/*
 * Predicate that keeps only subdivision-lines responses carrying a non-null result, whatever their
 * status code.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.SubdivisionLines

internal object HasSubdivisionLinesResult : (TypedResponse<List<SubdivisionLines>>) -> Boolean {
    override fun invoke(it: TypedResponse<List<SubdivisionLines>>): Boolean {
        return it.result != null
    }

}

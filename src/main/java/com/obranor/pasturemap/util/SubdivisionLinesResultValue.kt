/*
 * Unwraps a response's result with !!, throwing on null, so callers filter with
 * HasSubdivisionLinesResult first.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.SubdivisionLines

internal object SubdivisionLinesResultValue : (TypedResponse<List<SubdivisionLines>>) -> List<SubdivisionLines> {
    override fun invoke(it: TypedResponse<List<SubdivisionLines>>): List<SubdivisionLines> {
        return it.result!!
    }

}

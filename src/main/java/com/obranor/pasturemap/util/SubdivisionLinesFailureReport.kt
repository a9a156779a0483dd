/*
 * Posted to the UI thread by SubdivisionLinesFailureCheck; hands onComplete an empty line list
 * plus the one failed combined response.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.SubdivisionLines

class SubdivisionLinesFailureReport(private val response: TypedResponse<List<List<SubdivisionLines>>>, private val onComplete: (subdivisionLines: List<SubdivisionLines>, failures: List<TypedResponse<*>>) -> Unit) : () -> Unit {
    override fun invoke() {
        onComplete(listOf(), listOf(response))
    }
}

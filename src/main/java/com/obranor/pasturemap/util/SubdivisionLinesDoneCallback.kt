/*
 * Reports a fixed set of subdivision lines, captured at construction, to onComplete with an empty
 * failure list.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.SubdivisionLines

internal class SubdivisionLinesDoneCallback(private val onComplete: (subdivisionLines: List<SubdivisionLines>, failures: List<TypedResponse<*>>) -> Unit, private val allLines: List<SubdivisionLines>) : () -> Unit {
    override fun invoke() {
        onComplete(allLines, listOf())
    }
}

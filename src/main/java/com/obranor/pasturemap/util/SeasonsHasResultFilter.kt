/*
 * Predicate that keeps season responses whose result is non-null; SeasonsMergeResults applies it
 * before unwrapping them.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Season

object SeasonsHasResultFilter : (TypedResponse<List<Season>>) -> Boolean {
    override fun invoke(it: TypedResponse<List<Season>>) = it.result != null
}

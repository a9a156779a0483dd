/*
 * Predicate that keeps ranch responses whose result is non-null; RanchesMergeResults applies it
 * before unwrapping them.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Ranch

object RanchesHasResultFilter : (TypedResponse<Ranch>) -> Boolean {
    override fun invoke(it: TypedResponse<Ranch>) = it.result != null
}

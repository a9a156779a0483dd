/*
 * Predicate that accepts an affiliation response whenever its result is non-null, whatever its
 * status.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchAffiliation

internal object RanchAffiliationsHasResult : (TypedResponse<List<RanchAffiliation>>) -> Boolean {

    override fun invoke(it: TypedResponse<List<RanchAffiliation>>): Boolean {
        return it.result != null
    }
}

/*
 * Unwraps an affiliation response's result list, throwing on a null result; the merger applies it
 * only after filtering responses.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchAffiliation

internal object RanchAffiliationResultExtractor :
        (TypedResponse<List<RanchAffiliation>>) -> List<RanchAffiliation> {
    override fun invoke(it: TypedResponse<List<RanchAffiliation>>): List<RanchAffiliation> =
            it.result!!
}

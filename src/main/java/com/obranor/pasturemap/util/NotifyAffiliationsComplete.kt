/*
 * Reports a finished affiliation save by passing the saved affiliations and an empty error list to
 * onComplete.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchAffiliation

internal class NotifyAffiliationsComplete(private val onComplete: (List<RanchAffiliation>, List<TypedResponse<*>>) -> Unit, private val allAffiliations: List<RanchAffiliation>) : () -> Unit {
    override fun invoke() {
        onComplete(allAffiliations, listOf<TypedResponse<*>>())
    }
}

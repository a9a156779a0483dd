/*
 * Chains two steps: calls source for the per-ranch responses, then lets mapper fold that list into
 * one response.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Ranch

class RanchesMap(
        private val source:() -> List<TypedResponse<Ranch>>,
        private val mapper:(List<TypedResponse<Ranch>>) -> TypedResponse<List<Ranch>>
) : () -> TypedResponse<List<Ranch>> {
    override fun invoke() = mapper(source())
}

/*
 * Chains two steps: calls source for a list of season responses, then lets mapper fold that list
 * into one response.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Season

class SeasonsMap(
        private val source:() -> List<TypedResponse<List<Season>>>,
        private val mapper:(List<TypedResponse<List<Season>>>) -> TypedResponse<List<List<Season>>>
) : () -> TypedResponse<List<List<Season>>> {
    override fun invoke() = mapper(source())
}

/*
 * Unwraps a season response's list and throws NullPointerException when that result is null.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Season

object SeasonsResultMapper : (TypedResponse<List<Season>>) -> List<Season> {
    override fun invoke(it: TypedResponse<List<Season>>) = it.result!!
}

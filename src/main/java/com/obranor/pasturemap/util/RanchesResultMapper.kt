/*
 * Unwraps a ranch response's result and throws NullPointerException when that result is null.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Ranch

object RanchesResultMapper : (TypedResponse<Ranch>) -> Ranch {
    override fun invoke(it: TypedResponse<Ranch>) = it.result!!
}

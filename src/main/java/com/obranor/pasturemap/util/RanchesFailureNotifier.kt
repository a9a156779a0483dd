/*
 * Reports a failed ranch fetch by calling onComplete with no ranches and a one-element error list
 * holding the response.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Ranch

internal class RanchesFailureNotifier(private val response: TypedResponse<List<Ranch>>, private val onComplete: (List<Ranch>, List<TypedResponse<*>>) -> Unit) : () -> Unit {
    override fun invoke() {
        onComplete(listOf<Ranch>(), listOf<TypedResponse<*>>(response))
    }
}

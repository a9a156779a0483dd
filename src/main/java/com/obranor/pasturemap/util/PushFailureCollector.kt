/*
 * Keeps only the push responses whose isSuccessful is false and passes them to onAllComplete, so a
 * fully successful push reports an empty list.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse

internal class PushFailureCollector(private val onAllComplete: (errors: List<TypedResponse<*>>) -> Unit) :
    (List<TypedResponse<*>>) -> Unit {
    override fun invoke(it: List<TypedResponse<*>>) {
        onAllComplete(it.filterNot { success -> success.isSuccessful })
    }
}

/*
 * Appends each batch of error responses to a shared list, then hands the whole accumulated list to
 * onAllComplete after every batch, not only the last.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse

internal class PullErrorCollector(private val pullErrors: ArrayList<TypedResponse<*>>, private val onAllComplete: (pullErrors: List<TypedResponse<*>>) -> Unit) : (List<TypedResponse<*>>) -> Unit {

    override fun invoke(animalErrors: List<TypedResponse<*>>) {
        pullErrors += animalErrors

        onAllComplete(pullErrors)
    }

}

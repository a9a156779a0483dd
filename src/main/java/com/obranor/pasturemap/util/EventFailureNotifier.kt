/*
 * Reports a failed event fetch by calling onComplete with an empty event list and a one-element
 * error list holding the response.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchEvent

internal class EventFailureNotifier(private val response: TypedResponse<List<List<RanchEvent>>>, private val onComplete: (List<RanchEvent>, List<TypedResponse<*>>) -> Unit) : () -> Unit {
    override fun invoke() {
        onComplete(listOf<RanchEvent>(), listOf<TypedResponse<*>>(response))
    }
}

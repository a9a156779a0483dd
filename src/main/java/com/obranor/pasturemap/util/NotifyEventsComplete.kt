/*
 * Reports a finished event save by passing the saved events and an empty error list to onComplete.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchEvent

internal class NotifyEventsComplete(private val onComplete: (List<RanchEvent>, List<TypedResponse<*>>) -> Unit, private val allRanchEvents: List<RanchEvent>) : () -> Unit {
    override fun invoke() {
        onComplete(allRanchEvents, listOf<TypedResponse<*>>())
    }
}

/*
 * Flattens a successful merged response's nested event lists into one list and saves it with an
 * asynchronous Realm transaction, the same object serving as work and success callback.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.RanchEvent

internal class EventSuccessPersister(private val response: TypedResponse<List<List<RanchEvent>>>, private val onComplete: (List<RanchEvent>, List<TypedResponse<*>>) -> Unit) : () -> Unit {
    override fun invoke() {
        // Example: [[a, b], [c]] becomes [a, b, c].
        val list = response.result!!.flatten()
        val save = RanchEventsSaveTransaction(list, onComplete)
        PastureMapApplication.realm.executeTransactionAsync(save, save)
    }
}

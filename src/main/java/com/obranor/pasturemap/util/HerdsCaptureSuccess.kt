/*
 * Wraps a herd fetch so a successful response is saved to Realm and then reported to onComplete,
 * and the response is still returned to the caller. The result is flattened on the UI thread and
 * written in a background transaction. The sync time is set and onComplete is called only after
 * that write commits.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Herd

class HerdsCaptureSuccess(private val call: () -> TypedResponse<List<List<Herd>>>, private val onComplete: (List<Herd>, List<TypedResponse<*>>) -> Unit) : Function0<TypedResponse<List<List<Herd>>>> {

    override fun invoke(): TypedResponse<List<List<Herd>>> {
        val response = call.invoke()

        // A failed response passes straight through, and onComplete is not called here.
        if (response.isSuccessful) {
            doUiThread {
                // Herds arrive in nested lists, so [[a, b], [c]] becomes [a, b, c].
                val allHerds = response.result!!.flatten()
                PastureMapApplication.realm.executeTransactionAsync(
                        { bgRealm ->
                            bgRealm.insertOrUpdate(allHerds)
                        },
                        {
                            // Runs only after the insert has committed, on the UI thread, with no
                            // errors.
                            setSyncTime("herd", allHerds.map { it.datetimeModified.time })
                            onComplete(allHerds, emptyList())
                        }
                )
            }
        }
        return response
    }
}

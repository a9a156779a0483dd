/*
 * Runs fetch and returns its response unchanged; on success it also saves the flattened pastures
 * to Realm in the background and, after the write commits, records the paddock sync time and calls
 * onComplete with no errors.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.PastureRealm
import io.realm.Realm

internal class PasturesCaptureSuccess(
    private val fetch: () -> TypedResponse<List<List<PastureRealm>>>,
    private val onComplete: (List<PastureRealm>, List<TypedResponse<*>>) -> Unit
) : () -> TypedResponse<List<List<PastureRealm>>> {
    override fun invoke(): TypedResponse<List<List<PastureRealm>>> {
        val fetchResponse = fetch()
        if (fetchResponse.isSuccessful) {
            // Realm's async transaction is started from the UI thread so its OnSuccess callback is
            // delivered there.
            doUiThread {
                val allPastures = fetchResponse.result!!.flatten()
                // Sync times are recorded once the background write has committed.
                PastureMapApplication.realm.executeTransactionAsync(object: Realm.Transaction {
                    override fun execute(bgRealm: Realm) {
                        bgRealm.insertOrUpdate(allPastures)
                    }
                }, Realm.Transaction.OnSuccess {
                    setSyncTime("paddock", allPastures.map { x -> x.datetimeModified.time })
                    onComplete(allPastures, emptyList())
                })
            }
        }

        // Returns before the save finishes.
        return fetchResponse
    }

}

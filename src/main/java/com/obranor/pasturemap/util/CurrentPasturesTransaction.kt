/*
 * Writes a batch of pastures to Realm inside a transaction and then reports them to the UI thread.
 * CurrentPasturesUiUpdate carries the pastures back to onComplete.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.PastureRealm
import io.realm.Realm

internal class CurrentPasturesTransaction(
        private val allPastures: List<PastureRealm>,
        private val onComplete: (List<PastureRealm>, List<TypedResponse<*>>) -> Unit
) : Realm.Transaction {

    override fun execute(bgRealm: Realm) {
        // insertOrUpdate adds new pastures and overwrites stored ones that share a primary key.
        bgRealm.insertOrUpdate(allPastures)
        // The UI callback is queued while the transaction is still open, so it can run before the
        // write commits.
        doUiThread(CurrentPasturesUiUpdate(onComplete, allPastures))
    }
}

/**
 * Reports the saved current pastures with no error responses; posted to the UI thread.
 */
internal class CurrentPasturesUiUpdate(
        private val onComplete: (List<PastureRealm>, List<TypedResponse<*>>) -> Unit,
        private val allPastures: List<PastureRealm>
) : () -> Unit {
    override fun invoke() {
        onComplete(allPastures, emptyList())
    }
}

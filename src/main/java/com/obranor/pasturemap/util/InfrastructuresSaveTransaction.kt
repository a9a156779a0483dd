package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Infrastructure
import io.realm.Realm

internal class InfrastructuresSaveTransaction(
    private val allInfrastructures: List<Infrastructure>,
    private val onComplete: (List<Infrastructure>, List<TypedResponse<*>>) -> Unit
) : Realm.Transaction {
    /**
     * Realm runs this on a background thread.
     */
    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(allInfrastructures)

        // onComplete goes back to the UI thread with no errors, posted before Realm commits the
        // write.
        doUiThread { onComplete(allInfrastructures, emptyList()) }
    }

}

package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Infrastructure
import io.realm.Realm

internal class InfrastructuresSaveTransaction(
    private val allInfrastructures: List<Infrastructure>,
    private val onComplete: (List<Infrastructure>, List<TypedResponse<*>>) -> Unit
) : Realm.Transaction, Realm.Transaction.OnSuccess {
    /**
     * Realm runs this on a background thread.
     */
    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(allInfrastructures)
    }

    /**
     * Realm runs this on the UI thread once it has committed the write. Sync time is taken from
     * the modified times of the saved data, and onComplete gets no errors.
     */
    override fun onSuccess() {
        setSyncTime("infrastructure", allInfrastructures.map { it.datetimeModified.time })
        onComplete(allInfrastructures, emptyList())
    }

}

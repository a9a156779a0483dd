/*
 * On success, the nested infrastructure lists are flattened on the UI thread and handed to an
 * InfrastructuresSaveTransaction together with onComplete. Failed responses pass through, and no
 * callback fires for them.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Infrastructure

/**
 * Wraps a fetch so a successful response is also saved, while the caller still gets the same response.
 */
class InfrastructuresCaptureSuccess(private val call: () -> TypedResponse<List<List<Infrastructure>>>, private val onComplete: (List<Infrastructure>, List<TypedResponse<*>>) -> Unit) : Function0<TypedResponse<List<List<Infrastructure>>>> {

    override fun invoke(): TypedResponse<List<List<Infrastructure>>> {
        val response = call()

        if (response.isSuccessful) {
            doUiThread {
                val allInfrastructures = response.result!!.flatten()
                val save = InfrastructuresSaveTransaction(allInfrastructures, onComplete)
                // The same save object is passed to Realm both as the transaction and as its
                // second callback argument, so one object covers the write and what follows it.
                PastureMapApplication.realm.executeTransactionAsync(save, save)
            }
        }
        return response
    }
}

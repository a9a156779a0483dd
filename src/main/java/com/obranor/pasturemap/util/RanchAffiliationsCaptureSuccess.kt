/*
 * Wraps a call that returns nested ranch-affiliation lists. On success, it flattens them on the UI
 * thread and stores them through an asynchronous Realm transaction. The response is returned
 * unchanged whether or not it succeeded.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.RanchAffiliation

class RanchAffiliationsCaptureSuccess(private val thisCaptureSuccess: () -> (TypedResponse<List<List<RanchAffiliation>>>)
       , private val onComplete: (List<RanchAffiliation>, List<TypedResponse<*>>) -> Unit)
: () -> TypedResponse<List<List<RanchAffiliation>>> {

    override fun invoke(): TypedResponse<List<List<RanchAffiliation>>> {
        val result = thisCaptureSuccess()
        if(result.isSuccessful) {
            doUiThread {
                val ranchAffiliations = result.result!!.flatten()

                val save = AffiliationInsertTransaction(ranchAffiliations, onComplete)
                // The same AffiliationInsertTransaction object is passed as both the transaction
                // and its callback, so it must implement both Realm interfaces.
                PastureMapApplication.realm.executeTransactionAsync(save, save)
            }
        }
        return result
    }
}

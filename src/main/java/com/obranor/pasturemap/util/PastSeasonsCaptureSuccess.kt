package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.PastureRealm

class PastSeasonsCaptureSuccess(private val thisCaptureSuccess: () -> TypedResponse<List<List<PastureRealm>>>
       , private val onComplete: (List<PastureRealm>, List<TypedResponse<*>>) -> Unit)
: () -> TypedResponse<List<List<PastureRealm>>> {

    override fun invoke(): TypedResponse<List<List<PastureRealm>>> {
        val result = thisCaptureSuccess()
        if(result.isSuccessful) {
            doUiThread {
                // A successful response is assumed to carry a result; the per-batch lists are
                // flattened into one.
                val explodedPastures = result.result!!.flatten()

                PastureMapApplication.realm.executeTransactionAsync({
                    it.insertOrUpdate(explodedPastures)
                }, {
                    // Sync time is recorded from every pasture's modified time once the write has
                    // committed. onComplete gets the flattened pastures and an empty error list.
                    setSyncTime("paddockPast", explodedPastures.map { it.datetimeModified.time })
                    onComplete(explodedPastures, listOf())
                })
            }
        }
        return result
    }
}

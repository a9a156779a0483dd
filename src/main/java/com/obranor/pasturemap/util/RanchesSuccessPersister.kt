/*
 * Saves a successful ranch response's list through an asynchronous Realm transaction passed as
 * both work and success callback; the !! throws if the result is null.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Ranch

internal class RanchesSuccessPersister(private val response: TypedResponse<List<Ranch>>, private val onComplete: (List<Ranch>, List<TypedResponse<*>>) -> Unit) : () -> Unit {
    override fun invoke() {
        val list = response.result!!
        val save = RanchesSaveTransaction(list, onComplete)
        PastureMapApplication.realm.executeTransactionAsync(save, save)
    }
}

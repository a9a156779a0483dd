/*
 * Turns a successful season response into an asynchronous Realm save, and the save's success
 * handler delivers the seasons.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Season

class SeasonsCaptureSuccessUi(
        private val response:TypedResponse<List<List<Season>>>,
        private val onComplete: (List<Season>, List<TypedResponse<*>>) -> Unit
) : () -> Unit {
    override fun invoke() { perform() }

    private fun perform() {
        // Flattens the nested result, so [[a, b], [c]] becomes [a, b, c]; a null result throws
        // here.
        val save = SeasonsSaveTransaction(response.result!!.flatten(), onComplete)
        PastureMapApplication.realm.executeTransactionAsync(save, save)
    }
}

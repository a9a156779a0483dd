/*
 * A Realm transaction that inserts or updates the given seasons on a background Realm, then
 * reports them to onComplete through SeasonsDeliverCallback.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Season
import io.realm.Realm

class SeasonsSaveTransaction(
        private val allSeasons:List<Season>,
        private val onComplete:(List<Season>, List<TypedResponse<*>>) -> Unit
) : Realm.Transaction, Realm.Transaction.OnSuccess {
    override fun execute(bgRealm: Realm) {
        // Seasons already stored under the same primary key are overwritten instead of duplicated.
        bgRealm.insertOrUpdate(allSeasons)
    }

    // Runs on the UI thread once Realm has committed the transaction.
    override fun onSuccess() = SeasonsDeliverCallback(onComplete, allSeasons)()
}

package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Season
import io.realm.Realm

class SeasonsSaveTransaction(
        private val allSeasons:List<Season>,
        private val onComplete:(List<Season>, List<TypedResponse<*>>) -> Unit
) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(allSeasons)
        // Posted from inside execute, so the callback is queued before Realm commits the
        // transaction.
        doUiThread(SeasonsDeliverCallback(onComplete, allSeasons))
    }
}

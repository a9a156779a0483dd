package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchEvent
import io.realm.Realm

internal class RanchEventsSaveTransaction(private val allRanchEvents: List<RanchEvent>, private val onComplete: (List<RanchEvent>, List<TypedResponse<*>>) -> Unit) : Realm.Transaction, Realm.Transaction.OnSuccess {
    override fun execute(bgRealm: Realm) {
        // insertOrUpdate overwrites events whose primary key already exists.
        bgRealm.insertOrUpdate(allRanchEvents)
    }

    // onComplete runs on the UI thread once Realm has committed the transaction.
    override fun onSuccess() = NotifyEventsComplete(onComplete, allRanchEvents)()
}

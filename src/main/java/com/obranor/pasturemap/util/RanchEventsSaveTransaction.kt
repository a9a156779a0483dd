package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchEvent
import io.realm.Realm

internal class RanchEventsSaveTransaction(private val allRanchEvents: List<RanchEvent>, private val onComplete: (List<RanchEvent>, List<TypedResponse<*>>) -> Unit) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        // insertOrUpdate overwrites events whose primary key already exists.
        bgRealm.insertOrUpdate(allRanchEvents)
        // onComplete is posted to the UI thread.
        doUiThread(NotifyEventsComplete(onComplete, allRanchEvents))
    }
}

package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.SubdivisionLines
import io.realm.Realm

internal class SubdivisionLinesSaveTransaction(private val allLines: List<SubdivisionLines>, private val onComplete: (subdivisionLines: List<SubdivisionLines>, failures: List<TypedResponse<*>>) -> Unit) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(allLines)

        // The callback is posted to the UI thread because execute runs on a background Realm.
        doUiThread(SubdivisionLinesDoneCallback(onComplete, allLines))
    }
}

/*
 * Saves subdivision lines to Realm on a background thread, then, once the write commits, stores a
 * sync time made from the lines' modification times and passes the lines to onComplete.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.SubdivisionLines
import io.realm.Realm

internal class SubdivisionLinesSaveTransaction(private val allLines: List<SubdivisionLines>, private val onComplete: (subdivisionLines: List<SubdivisionLines>, failures: List<TypedResponse<*>>) -> Unit) : Realm.Transaction, Realm.Transaction.OnSuccess {
    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(allLines)
    }

    // Realm calls this on the UI thread once the write has committed.
    override fun onSuccess() {
        // Each line's modification time is passed in epoch milliseconds under the
        // "subdivisionlines" key.
        setSyncTime(
                "subdivisionlines",
                allLines
                        .map { it.datetimeModified.time })
        // This runs after setSyncTime, so the sync time is already stored when onComplete runs.
        SubdivisionLinesDoneCallback(onComplete, allLines)()
    }
}

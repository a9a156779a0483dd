package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.SubdivisionLines

class SubdivisionLinesSuccessStore(private val response: TypedResponse<List<List<SubdivisionLines>>>, private val onComplete: (subdivisionLines: List<SubdivisionLines>, failures: List<TypedResponse<*>>) -> Unit) : () -> Unit {
    override fun invoke() {
        // Assumes a successful response carries a result, and a null result throws here. The
        // nested lists are flattened into one.
        val allLines = response.result!!.flatten()


        // The insert runs on a Realm background thread; the sync time is set and onComplete runs
        // once that transaction has committed.
        val save = SubdivisionLinesSaveTransaction(allLines, onComplete)
        PastureMapApplication.realm.executeTransactionAsync(save, save)
    }
}

package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.RanchAffiliation
import io.realm.Realm

internal class AffiliationInsertTransaction(private val allAffiliations: List<RanchAffiliation>, private val onComplete: (List<RanchAffiliation>, List<TypedResponse<*>>) -> Unit) : Realm.Transaction, Realm.Transaction.OnSuccess {
    override fun execute(bgRealm: Realm) {
        // insertOrUpdate overwrites rows with an existing primary key instead of adding
        // duplicates.
        bgRealm.insertOrUpdate(allAffiliations)
    }

    // onComplete runs on the UI thread, not the Realm background thread, once Realm has committed
    // the transaction.
    override fun onSuccess() = NotifyAffiliationsComplete(onComplete, allAffiliations)()
}

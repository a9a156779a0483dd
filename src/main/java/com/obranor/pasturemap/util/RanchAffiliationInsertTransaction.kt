/*
 * Stores one ranch affiliation; RanchAffiliationSyncCallback runs it through executeTransaction
 * after a sync call finishes.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.RanchAffiliation
import io.realm.Realm

internal class RanchAffiliationInsertTransaction(val affiliation: RanchAffiliation) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(affiliation)
    }
}

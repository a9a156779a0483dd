/*
 * Writes one ranch affiliation to Realm, inserting it or overwriting the copy with its primary
 * key.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.RanchAffiliation
import io.realm.Realm

internal class RanchAffiliationUpdateTransaction(val affiliation: RanchAffiliation) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(affiliation)
    }
}

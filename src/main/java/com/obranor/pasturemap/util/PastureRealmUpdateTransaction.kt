package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.PastureRealm
import io.realm.Realm

//Transaction used to update the pasture realm in the local Realm db
internal class PastureRealmUpdateTransaction(val realm: PastureRealm) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        // Overwrites the stored pasture realm with the same primary key, else inserts.
        bgRealm.insertOrUpdate(realm)
    }
}

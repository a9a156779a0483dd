package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.Ranch
import io.realm.Realm

//Transaction used to update a ranch in the local Realm db
internal class RanchUpdateTransaction(val ranch: Ranch) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        // Same write as RanchInsertTransaction: overwrite by primary key, else insert.
        bgRealm.insertOrUpdate(ranch)
    }
}

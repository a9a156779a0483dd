package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.Ranch
import io.realm.Realm

//Transaction used to insert a ranch into the local Realm db
internal class RanchInsertTransaction(val ranch: Ranch) : Realm.Transaction{
    override fun execute(bgRealm: Realm) {
        // Overwrites a stored ranch with the same primary key, otherwise inserts it.
        bgRealm.insertOrUpdate(ranch)
    }
}

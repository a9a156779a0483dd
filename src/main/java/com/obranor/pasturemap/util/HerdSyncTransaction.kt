package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.Herd
import io.realm.Realm

//Transaction used to update the herd locally
internal class HerdSyncTransaction(val herd: Herd) : Realm.Transaction{
    override fun execute(bgRealm: Realm) {
        // Same write as HerdUpdateTransaction: overwrite by primary key, else insert.
        bgRealm.insertOrUpdate(herd)
    }
}

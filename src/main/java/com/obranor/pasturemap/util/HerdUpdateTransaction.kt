package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.Herd
import io.realm.Realm

//Transaction used to update the herd locally
internal class HerdUpdateTransaction(val herd: Herd) : Realm.Transaction{
    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(herd)
    }
}

/*
 * Stores one pasture realm, overwriting the stored copy that shares its primary key.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.PastureRealm
import io.realm.Realm

internal class PastureRealmInsertTransaction(val realm: PastureRealm):Realm.Transaction{
    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(realm)
    }
}

/*
 * After its API call ends, clears a pasture realm's pending-sync fields, marks it deleted when
 * asked, and saves it.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.PastureRealm

internal class PastureRealmSyncCallback(val realm:PastureRealm):(Boolean)->Unit{
    override fun invoke(deleted: Boolean) {
        realm.needsSync = false
        realm.method = ""
        realm.url = ""
        // A false flag leaves deleted as it was rather than clearing it.
        if(deleted){
            realm.deleted = true
        }
        // The field realm is the pasture; PastureMapApplication.realm is the app's database.
        PastureMapApplication.realm.executeTransaction(PastureRealmInsertTransaction(realm))
    }
}

package com.obranor.pasturemap.util

import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Herd

//Function that the invoke is used to mark the herd after the api call is finished
internal class HerdSyncCallback(val herd: Herd) : (Boolean) -> Unit {
    override fun invoke(deleted: Boolean) {
        herd.needsSync = false
        herd.method = ""
        herd.url = ""
        // Only a true flag changes deleted; false keeps the herd's current value.
        if(deleted) {
            herd.deleted = true
        }

        PastureMapApplication.realm.executeTransaction(HerdSyncTransaction(herd))
    }
}

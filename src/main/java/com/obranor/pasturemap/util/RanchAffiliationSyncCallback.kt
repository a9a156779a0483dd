package com.obranor.pasturemap.util

import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.RanchAffiliation

/*
 * Function to mark the ranch affiliation after the api call is finished
 */
internal class RanchAffiliationSyncCallback(val affiliation: RanchAffiliation) : (Boolean) -> Unit {
    override fun invoke(deleted: Boolean) {
        affiliation.needsSync = false
        affiliation.method = ""
        affiliation.url = ""
        // Only true sets deleted; false keeps any earlier deletion.
        if(deleted) {
            affiliation.deleted = true
        }
        // The record is saved, not removed, even when deleted is true.
        PastureMapApplication.realm.executeTransaction(RanchAffiliationInsertTransaction(affiliation))

    }
}

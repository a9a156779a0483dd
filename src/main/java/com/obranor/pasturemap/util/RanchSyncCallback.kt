package com.obranor.pasturemap.util

import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Ranch

//Function that the invoke is used to mark the ranch after the api call is finished
internal class RanchSyncCallback(val ranch: Ranch) : (Boolean) -> Unit{

    override fun invoke(deleted: Boolean) {
        ranch.needsSync = false
        ranch.method = ""
        ranch.url = ""

        // A false flag never clears deleted; the ranch keeps whatever value it already had.
        if (deleted){
            ranch.deleted = true
        }


        PastureMapApplication.realm.executeTransaction(RanchInsertTransaction(ranch))
    }
}

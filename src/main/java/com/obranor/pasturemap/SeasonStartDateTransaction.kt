package com.obranor.pasturemap

import com.obranor.pasturemap.util.SyncHelper
import io.realm.Realm
import java.util.Calendar

/**
 * Requires a selected ranch. Setting url, method and needsSync queues a PATCH of that ranch for
 * the next push.
 */
internal class SeasonStartDateTransaction(private val calendar: Calendar) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        // Store the new start date and mark the ranch for a patch on the next sync
        SyncHelper.ranchObs.value!!.apply {
            seasonStartDate = calendar.time
            url             = "ranch/${SyncHelper.ranchObs.value!!.uuid}"
            method          = "patch"
            needsSync       = true
        }
        // Writes the edited ranch into the background Realm, adding it or replacing the stored
        // row.
        bgRealm.insertOrUpdate(SyncHelper.ranchObs.value!!)
    }
}

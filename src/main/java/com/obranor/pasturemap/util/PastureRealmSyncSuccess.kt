package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.PastureRealm

class PastureRealmSyncSuccess(val response: TypedResponse<Unit>, var realm: PastureRealm) : () -> Unit {
    override fun invoke() {
        handleSuccess()
    }

    /*
        Handles the success from the API and updates the pasture realm in the database
     */
    fun handleSuccess() {
        // Throws when the result is null, before any field changes, so the pasture realm stays
        // queued for sync.
        response.result!!
        realm.needsSync = false
        realm.method = ""
        realm.url = ""

        PastureMapApplication.realm.executeTransaction(PastureRealmUpdateTransaction(realm))
        // The map selects from these, so a pasture sent once is edited or deleted as the server's.
        TabsVC.resetCurrentPastures()
    }
}

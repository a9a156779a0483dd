package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.API
import com.obranor.pasturemap.models.User

class UserFailureReset(private val response: TypedResponse<User>, private val initialLoad: Boolean, private val onSyncFailure: () -> Unit) : () -> Unit {
    override fun invoke() {
        // A failed user response ends the sync in failure, whether or not it is the initial load
        API.handleSyncResult(listOf(response))
        // On the initial load a failed user response clears the user and reports the failure
        if (initialLoad) {
            // The user is cleared before onSyncFailure runs, so the callback sees no user.
            // Failures outside the initial load keep the current user.
            API.user = null

            onSyncFailure()
        }
    }
}

/*
 * Runs the user fetch and, if it failed, posts UserFailureReset to the UI thread with initialLoad
 * and onSyncFailure.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.User

class UserFailureCheck(private val source: () -> TypedResponse<User>, private val initialLoad: Boolean, private val onSyncFailure: () -> Unit) : () -> TypedResponse<User> {
    override fun invoke(): TypedResponse<User> {
        val response = source()

        if (!response.isSuccessful) {
            doUiThread(UserFailureReset(response, initialLoad, onSyncFailure))
        }

        // The response is returned unchanged either way, so later steps still see failures.
        return response
    }

}

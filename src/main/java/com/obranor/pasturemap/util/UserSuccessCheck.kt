/*
 * Runs the user fetch and, when it succeeded, posts UserSuccessMerge to the UI thread; failed
 * responses are returned here without side effects.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.User

class UserSuccessCheck(private val source: () -> TypedResponse<User>, private val onComplete: (user: User?) -> Unit) : () -> TypedResponse<User> {
    override fun invoke(): TypedResponse<User> {
        val response = source()

        if (response.isSuccessful) {
            doUiThread(UserSuccessMerge(response, onComplete))
        }

        return response
    }
}

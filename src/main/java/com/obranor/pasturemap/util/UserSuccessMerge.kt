/*
 * Merges a successfully fetched user into API.user, then reports the stored user to onComplete.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.API
import com.obranor.pasturemap.models.User

class UserSuccessMerge(private val response: TypedResponse<User>, private val onComplete: (user: User?) -> Unit) : () -> Unit {
    override fun invoke() {
        // !! throws if a successful response carries no result.
        val newUserValue = response.result!!
        val existingUser = API.user

        // With no stored user, API.user stays null and onComplete receives null; the fetched user
        // is never assigned directly.
        API.user = existingUser?.apply { merge(newUserValue) }

        onComplete(API.user)
    }
}

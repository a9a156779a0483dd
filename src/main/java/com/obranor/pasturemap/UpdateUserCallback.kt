package com.obranor.pasturemap

import com.obranor.pasturemap.models.User

/**
 * Hands the loaded user to PastureMapApplication.updateUser unchanged (null once logged out).
 */
internal object UpdateUserCallback : (User?) -> Unit {
    override fun invoke(user: User?) {
        PastureMapApplication.updateUser(user)
    }
}

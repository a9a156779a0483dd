package com.obranor.pasturemap

import com.obranor.pasturemap.models.User

/**
 * Hands the loaded user to PastureMapApplication.updateUser unchanged.
 */
private object UpdateUserCallback : (User) -> Unit {
    override fun invoke(user: User) {
        PastureMapApplication.updateUser(user)
    }
}

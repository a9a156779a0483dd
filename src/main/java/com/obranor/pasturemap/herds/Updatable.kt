package com.obranor.pasturemap.herds

import com.obranor.pasturemap.PastureMapApplication

/**
 * Groups saves into one bulk update: every write made in action is stored in a single Realm
 * transaction, so they are kept together or not at all.
 */
object Updatable {
    fun bulk(action: () -> Unit) {
        PastureMapApplication.realm.executeTransaction { action() }
    }
}

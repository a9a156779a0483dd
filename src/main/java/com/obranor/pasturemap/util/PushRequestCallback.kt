/*
 * Called with a success flag, it clears the Event's pending sync data and saves the Event through
 * the application Realm.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Event

class PushRequestCallback(private val event: Event): (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        event.needsSync = false
        event.method = ""
        event.url = ""
        // Only a successful result also flags the Event as deleted.
        if (success) event.deleted = true
        PastureMapApplication.realm.executeTransaction { bgRealm ->
            bgRealm.insertOrUpdate(event)
        }

    }
}

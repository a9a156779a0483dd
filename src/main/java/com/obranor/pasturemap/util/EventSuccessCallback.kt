/*
 * On a successful Event push, clears needsSync, method and url and saves the event in a Realm
 * transaction; unlike the failure path it never sets deleted.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Event

class EventSuccessCallback(private val response: TypedResponse<Unit>, private val event: Event) : () -> Unit {
    override fun invoke() {
        // A null result throws before the event is touched.
        response.result!!
        event.needsSync = false
        event.method = ""
        event.url = ""

        PastureMapApplication.realm.executeTransaction { bgRealm ->
            bgRealm.insertOrUpdate(event)
        }
    }
}

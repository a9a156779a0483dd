/*
 * Runs after a season push succeeds, clearing needsSync, method and url, then saving the season
 * into the shared Realm in a write transaction.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Season

class BuildPushRequestSuccessSeason(private val response: TypedResponse<Unit>, private val season: Season) : Function0<Unit> {
    override fun invoke() {
        // The !! throws when there is no result, so nothing is cleared or saved.
        response.result!!
        season.needsSync = false
        season.method = ""
        season.url = ""
        PastureMapApplication.realm.executeTransaction { it.copyToRealmOrUpdate(season) }
    }
}

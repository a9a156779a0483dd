/*
 * Receives the deleted flag after a Season push, clears needsSync, method and url, sets deleted
 * when the flag is true, and saves the season in a Realm transaction.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Season

internal class SeasonPushCallback(private val season: Season) : (Boolean) -> Unit {
    override fun invoke(deleted: Boolean) {
        season.needsSync = false
        season.method = ""
        season.url = ""

        if (deleted)
            season.deleted = true

        PastureMapApplication.realm.executeTransaction { bgRealm ->
            bgRealm.insertOrUpdate(season)
        }
    }
}

/*
 * Stores one season in Realm, replacing any stored season with the same primary key.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.Season
import io.realm.Realm

internal class SeasonInsertTransaction(val season: Season) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(season)
    }

}

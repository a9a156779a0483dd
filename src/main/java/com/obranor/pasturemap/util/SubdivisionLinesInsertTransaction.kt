/*
 * Saves one subdivision lines object; SubdivisionLinesSyncCallback runs it after a sync call,
 * possibly with deleted set.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.SubdivisionLines
import io.realm.Realm

internal class SubdivisionLinesInsertTransaction(val lines: SubdivisionLines) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        bgRealm.insertOrUpdate(lines)
    }
}

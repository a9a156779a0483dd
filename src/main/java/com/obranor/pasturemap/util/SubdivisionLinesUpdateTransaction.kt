package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.SubdivisionLines
import io.realm.Realm

//Transaction used to update a subdivision lines in the local Realm db
internal class SubdivisionLinesUpdateTransaction(val lines: SubdivisionLines) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        // Same write as SubdivisionLinesInsertTransaction: overwrite by primary key, else insert.
        bgRealm.insertOrUpdate(lines)
    }
}

package com.obranor.pasturemap.util

import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.SubdivisionLines

//Function that the invoke is used to mark the subdivision lines after the api call is finished
internal class SubdivisionLinesSyncCallback(val lines: SubdivisionLines) : (Boolean) -> Unit {
    override fun invoke(deleted: Boolean) {
        lines.needsSync = false
        lines.method = ""
        lines.url = ""
        // Only true sets deleted; false never clears an earlier deletion.
        if(deleted) {
            lines.deleted = true
        }

        // Written back either way, so the cleared sync fields persist.
        PastureMapApplication.realm.executeTransaction(SubdivisionLinesInsertTransaction(lines))
    }
}

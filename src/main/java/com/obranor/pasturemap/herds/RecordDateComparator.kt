/*
 * Orders animal records by date for AnimalVC's sorted list and answers whether p1 goes before p2.
 */
package com.obranor.pasturemap.herds

import com.obranor.pasturemap.models.AnimalRecord

internal object RecordDateComparator : (AnimalRecord, AnimalRecord) -> Boolean {
    override fun invoke(p1: AnimalRecord, p2: AnimalRecord): Boolean {
        // If p1 has no date, the answer is true; if only p2 has none, it is false; otherwise the
        // answer is strict before, so equal dates give false.
        return (p1.recordDate ?: return true).before(p2.recordDate ?: return false)
    }
}

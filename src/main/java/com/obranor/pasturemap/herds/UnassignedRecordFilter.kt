/*
 * Keeps only records that have a date and are assigned to no herd.
 */
package com.obranor.pasturemap.herds

import com.obranor.pasturemap.models.AnimalRecord

object UnassignedRecordFilter : (AnimalRecord) -> Boolean {
    override fun invoke(record: AnimalRecord): Boolean {
        return record.recordDate != null && record.herdUuid == null
    }
}

package com.obranor.pasturemap.herds

import com.obranor.pasturemap.models.AnimalRecord

// Tells whether the first record goes before the second; records without a date go first.
object RecordDateOrder : (AnimalRecord, AnimalRecord) -> Boolean {
    override fun invoke(record: AnimalRecord, other: AnimalRecord): Boolean {
        // With two undated records this returns true both ways; with equal dates it returns false
        // both ways.
        val recordDate = record.recordDate ?: return true
        val otherDate = other.recordDate ?: return false
        return recordDate.before(otherDate)
    }
}

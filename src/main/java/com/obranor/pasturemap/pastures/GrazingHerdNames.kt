/*
 * Joins a record's herd identifications with the default comma separator; a record with no herds
 * gives an empty string.
 */
package com.obranor.pasturemap.pastures

import com.obranor.pasturemap.models.GrazingRecord

object GrazingHerdNames : (GrazingRecord) -> String {
    override fun invoke(grazingRecord: GrazingRecord) = grazingRecord.herds.joinToString(transform = HerdIdentificationLabel)
}

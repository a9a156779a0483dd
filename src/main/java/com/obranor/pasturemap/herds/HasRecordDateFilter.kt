/*
 * Keeps a record only when it has a record date and no herd uuid; AnimalVC uses it as its list
 * filter.
 */
package com.obranor.pasturemap.herds

import com.obranor.pasturemap.models.AnimalRecord

internal object HasRecordDateFilter : (AnimalRecord) -> Boolean {
    override fun invoke(p1: AnimalRecord) = p1.recordDate != null && p1.herdUuid == null
}

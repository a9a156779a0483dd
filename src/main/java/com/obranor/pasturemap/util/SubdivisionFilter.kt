/*
 * Predicate that keeps only pastures whose isSubdivision flag is true.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.PastureRealm

internal object SubdivisionFilter : (PastureRealm) -> Boolean {
    override fun invoke(it: PastureRealm) = it.isSubdivision
}

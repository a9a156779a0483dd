/*
 * Predicate that keeps only pastures whose isSubdivision flag is false.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.PastureRealm

internal object NonSubdivisionFilter : (PastureRealm) -> Boolean {
    override fun invoke(it: PastureRealm) = !it.isSubdivision
}

/*
 * Predicate that keeps only herds whose isActiveLogical check passes.
 */
package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Herd

internal object ActiveHerdFilter : (Herd) -> Boolean {
    override fun invoke(h: Herd) = h.isActiveLogical()
}

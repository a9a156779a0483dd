package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Pasture

/**
 * Keeps only the pastures whose isActive flag is set.
 */
internal object MapVcParentPastureFilter : (Pasture) -> Boolean {
    override fun invoke(pasture: Pasture): Boolean {
        return pasture.isActive
    }
}

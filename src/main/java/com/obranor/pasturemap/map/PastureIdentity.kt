/*
 * Returns the given pasture unchanged, widened to the type Any.
 */
package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Pasture

object PastureIdentity : (Pasture) -> Any {
    override fun invoke(id: Pasture): Any {
        return id
    }
}

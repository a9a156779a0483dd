/*
 * Returns the pasture as-is, typed as an untyped selection.
 */
package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Pasture

internal object MapVcSelectedPastureObs2 : (Pasture) -> Any? {
    override fun invoke(pasture: Pasture): Any? {
        return pasture
    }
}

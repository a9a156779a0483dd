/*
 * Returns the given pasture unchanged, typed as an untyped selection value.
 */
package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Pasture

internal object MapVcEditMode2 : (Pasture) -> Any? {
    override fun invoke(pasture: Pasture): Any? {
        return pasture
    }
}

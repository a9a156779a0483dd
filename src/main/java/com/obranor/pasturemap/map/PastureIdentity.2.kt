package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Pasture

/**
 * Maps a pasture to itself, so the object is its own result.
 */
internal object PastureIdentity : (Pasture) -> Any? {
    override fun invoke(p: Pasture) = p
}

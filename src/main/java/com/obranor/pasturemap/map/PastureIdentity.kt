package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Pasture

object PastureIdentity : (Pasture) -> Any {
    override fun invoke(id: Pasture): Any {
        // Returns the same instance, widened to Any.
        return id
    }
}

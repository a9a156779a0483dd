package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Pasture

/**
 * Safe cast that returns null for null or non-Pasture values.
 */
internal object MapVcMoveHerdFromParentMode1 : (Any?) -> Pasture? {
    override fun invoke(selected: Any?): Pasture? {
        return selected as? Pasture
    }
}

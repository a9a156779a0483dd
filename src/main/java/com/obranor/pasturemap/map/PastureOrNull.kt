/*
 * Casts any value to a pasture, giving null for null or non-pasture values.
 */
package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Pasture

object PastureOrNull : (Any?) -> Pasture? {
    override fun invoke(item: Any?): Pasture? {
        return item as? Pasture
    }
}

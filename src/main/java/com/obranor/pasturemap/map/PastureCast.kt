/*
 * Safe cast returning the object as a Pasture, or null otherwise.
 */
package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Pasture

internal object PastureCast : (Any?) -> Pasture? {
    override fun invoke(o: Any?) = o as? Pasture
}

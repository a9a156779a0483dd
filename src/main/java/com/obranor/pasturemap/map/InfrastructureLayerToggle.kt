/*
 * Combines five layer flags into one infrastructure layer value.
 */
package com.obranor.pasturemap.map

import com.obranor.pasturemap.API

object InfrastructureLayerToggle : (Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit {
    override fun invoke(
        layer1: Boolean,
        layer2: Boolean,
        layer3: Boolean,
        layer4: Boolean,
        layer5: Boolean
    ) {
        // True if any flag is true; false only when all five are false.
        API.infrastructureLayerObs.value = layer1 || layer2 || layer3 || layer4 || layer5
    }
}

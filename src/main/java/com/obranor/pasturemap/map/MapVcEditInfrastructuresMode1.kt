/*
 * Narrows an arbitrary selected value to an Infrastructure, returning null for null or any other
 * type.
 */
package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Infrastructure

internal object MapVcEditInfrastructuresMode1 : (Any?) -> Infrastructure? {
    override fun invoke(infrastructure: Any?): Infrastructure? {
        return infrastructure as? Infrastructure
    }
}

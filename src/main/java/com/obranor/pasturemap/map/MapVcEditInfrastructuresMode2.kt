/*
 * Widens an Infrastructure back to an untyped selection value, unchanged, mirroring the narrowing
 * cast.
 */
package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Infrastructure

internal object MapVcEditInfrastructuresMode2 : (Infrastructure) -> Any? {
    override fun invoke(infrastructure: Infrastructure): Any? {
        return infrastructure
    }
}

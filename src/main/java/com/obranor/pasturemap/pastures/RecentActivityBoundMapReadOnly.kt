/*
 * A function object that rejects every call by throwing IllegalAccessException.
 */
package com.obranor.pasturemap.pastures

internal object RecentActivityBoundMapReadOnly : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        throw IllegalAccessException()
    }
}

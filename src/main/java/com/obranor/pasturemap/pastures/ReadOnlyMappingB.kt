/*
 * Throws IllegalAccessException for any input, so no value maps through it.
 */
package com.obranor.pasturemap.pastures

object ReadOnlyMappingB : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        throw IllegalAccessException()
    }
}

/*
 * Each invoke runs source again and returns mapper applied to its result.
 */
package com.obranor.pasturemap.util

class HerdsMappedCall(private val source: () -> Any, private val mapper: (Any?) -> Any) : () -> Any {
    override fun invoke(): Any {
        return mapper(source())
    }
}

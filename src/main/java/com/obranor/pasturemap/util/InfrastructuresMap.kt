/*
 * Lazily composes two functions: invoking it returns mapper applied to source's result.
 */
package com.obranor.pasturemap.util

internal class InfrastructuresMap(
    private val source: () -> Any?,
    private val mapper: (Any?) -> Any?
) : () -> Any? {
    override fun invoke(): Any? {
        val it = source()
        return mapper(it)
    }

}

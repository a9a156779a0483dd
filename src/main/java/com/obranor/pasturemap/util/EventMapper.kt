/*
 * Composes two functions lazily: each invoke runs thisMap, then mapper.
 */
package com.obranor.pasturemap.util

internal class EventMapper(private val thisMap: () -> Any?, private val mapper: (Any?) -> Any?) : () -> Any? {
    override fun invoke(): Any? = thisMap().let(mapper)
}

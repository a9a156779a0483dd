/*
 * Applies the mapper to a fresh source value on every invocation.
 */
package com.obranor.pasturemap.util

class MappingThunk<T,R>(private val source: () -> T, private val mapper: (T) -> R) : () -> R {

    override fun invoke(): R {
        return mapper(source())
    }

}

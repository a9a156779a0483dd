/*
 * Holds one value that is either an A or a B, with isPrimary recording which setter stored it.
 */
package com.obranor.pasturemap.util

class Union<A : Any, B : Any> {
    /**
     * Because this is lateinit, every getter throws until a setter has run.
     */
    lateinit var value: Any

    /**
     * The casts to A and B are unchecked under erasure, so reading the wrong side may fail only
     * where the result is used.
     */
    val primary: A
        get() = value as A
    val secondary: B
        get() = value as B

    val primaryOptional: A?
        get() = if (isPrimary) value as A else null

    val secondaryOptional: B?
        get() = if (!isPrimary) value as B else null

    var isPrimary: Boolean = true
        private set


    fun setPrimary(value: A) {
        isPrimary = true
        this.value = value
    }

    fun setSecondary(value: B) {
        isPrimary = false
        this.value = value
    }

    fun get(): Any = value

}

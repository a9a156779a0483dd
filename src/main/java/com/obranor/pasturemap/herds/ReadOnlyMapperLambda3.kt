package com.obranor.pasturemap.herds

// Reverse mapping of a read-only mapped property; writing back is not supported.
object ReadOnlyMapperLambda3 : (Any?) -> Nothing {
    /**
     * Declared Nothing: every call throws IllegalAccessException and never returns.
     */
    override fun invoke(value: Any?) = throw IllegalAccessException()
}

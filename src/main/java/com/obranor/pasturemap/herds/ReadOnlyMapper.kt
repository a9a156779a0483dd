package com.obranor.pasturemap.herds

/** Reverse mapping for read-only mapped properties; writing back is not allowed. */
// Always throws; this mapping is not meant to be invoked.
object ReadOnlyMapper : (Any?) -> Nothing {
    /**
     * Returning Nothing lets this one object serve as the reverse mapping for a property of any
     * type.
     */
    override fun invoke(p1: Any?): Nothing
    {
        // Kotlin lets this checked exception go undeclared.
        throw IllegalAccessException()
    }
}

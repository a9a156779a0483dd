package com.obranor.pasturemap.herds

// Reverse mapping of a read-only mapped property; it must never be called.
object CompleteMoveMapReadOnly0 : (Any?) -> Nothing {
    /**
     * Returning Nothing lets it serve as the reverse mapping for any type.
     */
    override fun invoke(value: Any?): Nothing {
        throw IllegalAccessException()
    }

}

package com.obranor.pasturemap.herds

// Always throws; this mapping is not meant to be invoked.
object ReadOnlyMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any?
    {
        // Kotlin lets this checked exception go undeclared.
        throw IllegalAccessException()
    }
}

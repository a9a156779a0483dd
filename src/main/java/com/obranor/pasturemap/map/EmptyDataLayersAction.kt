package com.obranor.pasturemap.map

/**
 * A no-op callback, held as a single shared object.
 */
internal object EmptyDataLayersAction : () -> Unit{
    override fun invoke() {
        // No action needed.
    }
}

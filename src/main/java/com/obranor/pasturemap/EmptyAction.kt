/*
 * A shared no-op callback for places that need a `() -> Unit` but have nothing to do.
 */
package com.obranor.pasturemap

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Runnable that runs the given block, discarding whatever it returns.
 */
package com.obranor.pasturemap.util

internal class PasturesInvokeAsync(private val block: () -> Any?) : Runnable {
    override fun run() {
        block()
    }

}

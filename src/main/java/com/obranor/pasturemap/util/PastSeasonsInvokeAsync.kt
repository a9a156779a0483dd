/*
 * Runnable that calls the wrapped function and discards its result.
 */
package com.obranor.pasturemap.util

class PastSeasonsInvokeAsync(private val thisInvokeAsync: () -> Any?) : Runnable {
    override fun run() {
        thisInvokeAsync()
    }

}

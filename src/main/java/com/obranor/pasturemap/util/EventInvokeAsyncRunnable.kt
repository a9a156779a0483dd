/*
 * Adapts a function to Runnable, calling it and discarding its result.
 */
package com.obranor.pasturemap.util

internal class EventInvokeAsyncRunnable(private val thisInvokeAsync: () -> Any?) : Runnable {
    override fun run() {
        thisInvokeAsync()
    }
}

/*
 * Wraps a Kotlin lambda as a Runnable and calls it on each run.
 */
package com.obranor.pasturemap

class InvokeAsyncRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }
}

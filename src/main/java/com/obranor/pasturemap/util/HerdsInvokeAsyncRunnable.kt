/*
 * Lets a no-argument action run as a Runnable and discards whatever the action returns.
 */
package com.obranor.pasturemap.util

class HerdsInvokeAsyncRunnable(private val action: () -> Any) : Runnable {
    override fun run() {
        action()
    }
}

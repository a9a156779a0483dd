/*
 * Wraps a no-argument function as a Runnable that calls it when run.
 */
package com.obranor.pasturemap.util

class UserInvokeRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action()
    }
}

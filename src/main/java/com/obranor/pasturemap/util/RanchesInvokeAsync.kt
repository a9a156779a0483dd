/*
 * Adapts a no-argument function to Runnable by calling it in run.
 */
package com.obranor.pasturemap.util

class RanchesInvokeAsync(
        private val task:() -> Unit
) : Runnable {
    override fun run() = task()
}

/*
 * Adapts a no-argument function into a Runnable that calls it on each run.
 */
package com.obranor.pasturemap.util

class BuildPushRequestInvokeAsync9(private val invokeAsync: () -> Unit) : Runnable {
    override fun run() {
        this.invokeAsync.invoke()
    }
}

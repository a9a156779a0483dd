/*
 * Stateless singleton that fills a no-argument callback slot; invoking it changes nothing.
 */
package com.obranor.pasturemap.util

//No-op callback
internal object PullIdleCallbackTwo : () -> Unit {
    override fun invoke() {}
}

/*
 * A no-op callback; invoking it has no effect.
 */
package com.obranor.pasturemap

private object PushCallback : () -> Unit {
    override fun invoke() {}
}

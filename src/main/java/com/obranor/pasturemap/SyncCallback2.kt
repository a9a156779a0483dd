/*
 * Another do-nothing callback; calling invoke has no effect.
 */
package com.obranor.pasturemap

object SyncCallback2 : () -> Unit {
    override fun invoke() {
    }
}

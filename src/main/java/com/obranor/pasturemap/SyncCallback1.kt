/*
 * Callback whose invoke has an empty body and does nothing.
 */
package com.obranor.pasturemap

object SyncCallback1 : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Callback object that ignores every call, since invoke is empty.
 */
package com.obranor.pasturemap

object SyncCallback3 : () -> Unit {
    override fun invoke() {
    }
}

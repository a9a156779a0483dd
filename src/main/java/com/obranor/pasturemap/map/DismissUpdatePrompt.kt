/*
 * A no-op action, passed as the update dialog's cancel handler.
 */
package com.obranor.pasturemap.map

object DismissUpdatePrompt : () -> Unit {
    override fun invoke() {

    }
}

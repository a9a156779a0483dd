/*
 * An action that does nothing, for callbacks that need no handling.
 */
package com.obranor.pasturemap.forms

internal object NoOpAction : (() -> Unit) {
    override fun invoke() {
    }
}

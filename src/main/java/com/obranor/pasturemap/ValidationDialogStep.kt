/*
 * Wraps a pending call to API.showValidationErrorDialogs as a no-argument function, passing the
 * stack, starting size and completion callback on unchanged.
 */
package com.obranor.pasturemap

import java.util.Stack

internal class ValidationDialogStep(
    private val messageStack: Stack<String>,
    private val initialErrorStackSize: Int,
    private val onAllComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        API.showValidationErrorDialogs(messageStack, initialErrorStackSize, onAllComplete)
    }
}

/*
 * Handles a view-controller stack becoming empty. It first runs the stack's own empty listener,
 * then shows an error snackbar, but only when the emptying was programmatic.
 */
package com.obranor.pasturemap.herds

import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R

class EmptyStackHandler(
    private val stack: VCStack,
    private val activity: VCActivity?
) : (Boolean) -> Unit {
    override fun invoke(programmatic: Boolean) {
        stack.onEmptyListener()
        if (programmatic) {
            // When activity is null, no message appears.
            activity?.snackbar(R.string.error_unsupported_operation)
        }
    }


    }

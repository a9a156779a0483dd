/*
 * Callback for the move-out form, identical in steps to the inventory callback. It calls the
 * stack's onEmptyListener, reloads the pasture views, then snacks only on a true flag.
 */
package com.obranor.pasturemap.pastures

import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R

class MoveOutStackReload(private val stack: VCStack, private val vc: PastureVC, private val activity: VCActivity?) : Function1<Boolean, Unit> {
    override fun invoke(unsupported: Boolean) {
        stack.onEmptyListener()
        vc.reloadViews()
        if (unsupported)
            activity?.snackbar(R.string.error_unsupported_operation)
    }
}

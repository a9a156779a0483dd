/*
 * Callback for the inventory form. It calls the stack's onEmptyListener, reloads the pasture
 * screen's views, and shows the unsupported-operation snackbar only when the flag is true.
 */
package com.obranor.pasturemap.pastures

import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R

class InventoryStackReload(private val stack: VCStack, private val vc: PastureVC, private val activity: VCActivity?) : Function1<Boolean, Unit> {
    override fun invoke(unsupported: Boolean) {
        stack.onEmptyListener()
        vc.reloadViews()
        if (unsupported)
            activity?.snackbar(R.string.error_unsupported_operation)
    }
}

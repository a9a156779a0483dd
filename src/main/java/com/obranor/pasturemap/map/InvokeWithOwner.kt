/*
 * Runs a passed block with the activity that owns the stored Anko UI context.
 */
package com.obranor.pasturemap.map

import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import org.jetbrains.anko.AnkoContext

class InvokeWithOwner(
    private val ui: AnkoContext<VCActivity>
) : ((VCActivity) -> Unit) -> Unit {
    override fun invoke(block: (VCActivity) -> Unit) {
        block(ui.owner)
    }
}

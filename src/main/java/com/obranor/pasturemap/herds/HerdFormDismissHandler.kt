/*
 * After the herd form closes, pops it off its stack, then clears the observed herd if it was
 * deleted, or refreshes it otherwise.
 */
package com.obranor.pasturemap.herds

import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack

internal class HerdFormDismissHandler(
        private val stack: VCStack,
        private val vc: HerdVC
) : ((Boolean) -> Unit) {
    override fun invoke(deleted: Boolean) {
        stack.pop()
        if (deleted) vc.herdObs.value = null
        else vc.herdObs.update()
    }
}

/*
 * Pops the top controller off the stack, then hands the herd to the ranch's handleHerdCreation,
 * whatever Boolean it receives.
 */
package com.obranor.pasturemap.herds

import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.obranor.pasturemap.models.Herd

internal class HerdCreatedCallback(private val stack: VCStack, private val vc: HerdListVC, private val herd: Herd) : (Boolean) -> Unit {
    override fun invoke(created: Boolean) {
        stack.pop()
        vc.ranch.handleHerdCreation(herd)
    }
}

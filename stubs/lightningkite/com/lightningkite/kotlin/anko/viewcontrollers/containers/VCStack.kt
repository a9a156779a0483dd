// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.viewcontrollers.containers): a stack
// of view controllers, the top one shown. Popping the last one calls onEmptyListener, which is how a stack shown as
// a dialog closes; back presses go to the top one and then pop.
package com.lightningkite.kotlin.anko.viewcontrollers.containers

import com.lightningkite.kotlin.anko.animation.AnimationSet
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController

class VCStack : VCContainer() {
    private val stack = ArrayList<ViewController>()

    var onEmptyListener: () -> Unit = {}

    override val current: ViewController get() = stack.lastOrNull() ?: ViewController.EMPTY

    val size: Int get() = stack.size

    fun isEmpty() = stack.isEmpty()

    fun push(viewController: ViewController) {
        stack.add(viewController)
        swapped(AnimationSet.fade)
    }

    fun pop() {
        if (stack.size <= 1) {
            onEmptyListener()
            return
        }
        val top = stack.removeAt(stack.lastIndex)
        swapped(AnimationSet.fade)
        top.dispose()
    }

    /** Replaces the whole stack with [viewController]. */
    fun reset(viewController: ViewController) {
        val old = stack.toList()
        stack.clear()
        stack.add(viewController)
        swapped(AnimationSet.fade)
        old.forEach { if (it !== viewController) it.dispose() }
    }

    override fun onBackPressed(backAction: () -> Unit) = current.onBackPressed {
        if (stack.size > 1) pop() else backAction()
    }

    override fun dispose() {
        stack.forEach { it.dispose() }
        stack.clear()
    }
}

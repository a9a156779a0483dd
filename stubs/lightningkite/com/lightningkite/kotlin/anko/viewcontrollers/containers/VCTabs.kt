// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.viewcontrollers.containers): a fixed
// row of view controllers, the one at index shown. Setting index (or swap) shows another and tells onIndexChange.
package com.lightningkite.kotlin.anko.viewcontrollers.containers

import com.lightningkite.kotlin.anko.animation.AnimationSet
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController

class VCTabs(startIndex: Int, viewControllers: List<ViewController>) : VCContainer() {
    val viewControllers: MutableList<ViewController> = viewControllers.toMutableList()

    val onIndexChange = ArrayList<(Int) -> Unit>()

    var index: Int = startIndex
        set(value) {
            field = value
            swapped(AnimationSet.fade)
            onIndexChange.toList().forEach { it(value) }
        }

    override val current: ViewController get() = viewControllers[index]

    fun swap(newIndex: Int) {
        index = newIndex
    }

    /** Puts [viewController] in place of the one at [position], showing it if that tab is current. */
    fun replace(position: Int, viewController: ViewController) {
        val old = viewControllers.set(position, viewController)
        if (position == index) swapped(AnimationSet.fade)
        if (old !== viewController) old.dispose()
    }

    override fun dispose() {
        viewControllers.forEach { it.dispose() }
    }
}

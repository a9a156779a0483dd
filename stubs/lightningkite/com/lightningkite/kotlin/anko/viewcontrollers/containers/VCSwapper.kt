// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.viewcontrollers.containers): holds
// one view controller at a time; swap shows another in its place and disposes the old one.
package com.lightningkite.kotlin.anko.viewcontrollers.containers

import com.lightningkite.kotlin.anko.animation.AnimationSet
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController

class VCSwapper(initial: ViewController) : VCContainer() {
    override var current: ViewController = initial
        private set

    fun swap(viewController: ViewController, animation: AnimationSet? = null) {
        val old = current
        current = viewController
        swapped(animation)
        if (old !== viewController) old.dispose()
    }

    override fun dispose() {
        current.dispose()
    }
}

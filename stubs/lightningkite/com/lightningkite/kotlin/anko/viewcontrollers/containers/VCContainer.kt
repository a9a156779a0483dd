// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.viewcontrollers.containers): what
// VCStack, VCTabs and VCSwapper share. Each holds a current view controller and tells onSwap (and the ContainerVC
// showing it) whenever another one takes its place.
package com.lightningkite.kotlin.anko.viewcontrollers.containers

import android.content.res.Resources
import com.lightningkite.kotlin.Disposable
import com.lightningkite.kotlin.anko.animation.AnimationSet
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController

abstract class VCContainer : Disposable {
    abstract val current: ViewController

    /** Called with the new current view controller after every swap. */
    val onSwap = ArrayList<(ViewController) -> Unit>()

    /** The views showing this container: called with the new current view controller and how to animate it in. */
    val swapListeners = ArrayList<(ViewController, AnimationSet?) -> Unit>()

    protected fun swapped(animation: AnimationSet?) {
        val now = current
        swapListeners.toList().forEach { it(now, animation) }
        onSwap.toList().forEach { it(now) }
    }

    fun getTitle(resources: Resources): String = current.getTitle(resources)

    open fun onBackPressed(backAction: () -> Unit) = current.onBackPressed(backAction)
}

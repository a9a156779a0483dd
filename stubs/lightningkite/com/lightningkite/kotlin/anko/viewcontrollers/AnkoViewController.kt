// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.viewcontrollers): a view controller
// that builds its view with Anko in createView. The hooks added while a view is built (onAnimateInComplete,
// onAnimateOutStart, onUnmake) run once and are then dropped; fullLifecycle runs from construction until dispose,
// which also disposes everything passed to autoDispose.
package com.lightningkite.kotlin.anko.viewcontrollers

import android.view.View
import com.lightningkite.kotlin.Disposable
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.lifecycle.LifecycleConnectable
import com.lightningkite.kotlin.lifecycle.LifecycleListener
import org.jetbrains.anko.AnkoContext

abstract class AnkoViewController : ViewController {
    val onAnimateInComplete = ArrayList<(VCActivity, View) -> Unit>()
    val onAnimateOutStart = ArrayList<(VCActivity, View) -> Unit>()
    val onUnmake = ArrayList<(View) -> Unit>()

    private val disposables = ArrayList<Disposable>()
    private val fullListeners = ArrayList<LifecycleListener>()
    private var disposed = false

    /** Running from construction until [dispose]. */
    val fullLifecycle: LifecycleConnectable = object : LifecycleConnectable {
        override fun connect(listener: LifecycleListener) {
            if (disposed) return
            fullListeners.add(listener)
            listener.onStart()
        }
    }

    abstract fun createView(ui: AnkoContext<VCActivity>): View

    override fun make(activity: VCActivity): View = createView(AnkoContext.create(activity, activity))

    override fun animateInComplete(activity: VCActivity, view: View) = runOnce(onAnimateInComplete) { it(activity, view) }

    override fun animateOutStart(activity: VCActivity, view: View) = runOnce(onAnimateOutStart) { it(activity, view) }

    override fun unmake(view: View) {
        onAnimateInComplete.clear()
        onAnimateOutStart.clear()
        runOnce(onUnmake) { it(view) }
    }

    fun <T : Disposable> autoDispose(item: T): T {
        disposables.add(item)
        return item
    }

    override fun dispose() {
        if (disposed) return
        disposed = true
        fullListeners.forEach { it.onStop() }
        fullListeners.clear()
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

    private fun <T> runOnce(hooks: ArrayList<T>, call: (T) -> Unit) {
        val current = hooks.toList()
        hooks.clear()
        current.forEach(call)
    }
}

// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.viewcontrollers.implementations): a
// view controller showing a container's current view controller in a frame, swapping it whenever the container
// does. Animate and unmake calls are passed on to the one shown.
package com.lightningkite.kotlin.anko.viewcontrollers.implementations

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lightningkite.kotlin.anko.animation.AnimationSet
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCContainer
import org.jetbrains.anko.AnkoContext

class ContainerVC(
        val container: VCContainer,
        val disposeContainer: Boolean = true,
        val makeLayoutParams: () -> ViewGroup.LayoutParams
) : AnkoViewController() {
    private var shownVC: ViewController? = null
    private var shownView: View? = null

    override fun createView(ui: AnkoContext<VCActivity>): View {
        val activity = ui.owner
        val frame = FrameLayout(ui.ctx)
        fun show(viewController: ViewController): View {
            val view = viewController.make(activity)
            shownVC = viewController
            shownView = view
            frame.addView(view, makeLayoutParams())
            return view
        }
        show(container.current)
        val listener = { viewController: ViewController, animation: AnimationSet? ->
            val oldVC = shownVC
            val oldView = shownView
            if (oldVC != null && oldView != null) {
                oldVC.animateOutStart(activity, oldView)
                frame.removeView(oldView)
                oldVC.unmake(oldView)
            }
            val view = show(viewController)
            if (animation == null) viewController.animateInComplete(activity, view)
            else animation.animateIn(view).withEndAction {
                if (shownView === view) viewController.animateInComplete(activity, view)
            }
            Unit
        }
        container.swapListeners.add(listener)
        onUnmake.add {
            container.swapListeners.remove(listener)
            val vc = shownVC
            val view = shownView
            shownVC = null
            shownView = null
            if (vc != null && view != null) vc.unmake(view)
        }
        return frame
    }

    override fun animateInComplete(activity: VCActivity, view: View) {
        super.animateInComplete(activity, view)
        val vc = shownVC ?: return
        vc.animateInComplete(activity, shownView ?: return)
    }

    override fun animateOutStart(activity: VCActivity, view: View) {
        super.animateOutStart(activity, view)
        val vc = shownVC ?: return
        vc.animateOutStart(activity, shownView ?: return)
    }

    override fun getTitle(resources: Resources): String = container.getTitle(resources)

    override fun onBackPressed(backAction: () -> Unit) = container.onBackPressed(backAction)

    override fun dispose() {
        super.dispose()
        if (disposeContainer) container.dispose()
    }
}

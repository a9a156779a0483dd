/*
 * Keeps a two-screen navigation stack, a pasture list with an optional pasture detail on top, in
 * step with a shared observable holding the selected pasture. User navigation writes the top
 * screen's pasture into pastureObs, and outside changes to pastureObs push or reset screens, with
 * a flag stopping each direction from echoing into the other. A ranch change refreshes the list.
 * The stack's title, back handling and animation events pass through this controller's own.
 */
package com.obranor.pasturemap.pastures

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.ContainerVC
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.lifecycle.listen
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.MainVC
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.util.SyncHelper
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout

class PastureManagementVC(
    val main: MainVC,
    val pastureObs: MutableObservableProperty<Pasture?> = StandardObservableProperty<Pasture?>(null),
    private val embedded: Boolean = false
) : AnkoViewController() {

    /**
     * Passed to every child screen created below, together with main and pastureObs.
     */
    val stack = autoDispose(VCStack())

    init {
        // Set while the stack is rearranged from here, so swaps don't feed back into pastureObs
        var swapLock = false
        stack.onSwap.add {
            if (!swapLock) {
                when (it) {
                    is PastureListVC -> {
                        if (pastureObs.value != null) {
                            pastureObs.value = null
                        }
                    }
                    is PastureVC -> {
                        // Written only when the values differ, so a swap that changes nothing
                        // leaves pastureObs untouched.
                        if (pastureObs.value != it.pastureObs.value) {
                            pastureObs.value = it.pastureObs.value
                        }
                    }
                }
            }
        }
        // A ranch change rebuilds the visible list with fresh data. A PastureVC on top is left
        // alone.
        fullLifecycle.listen(SyncHelper.ranchObs) {
            if (stack.current is PastureListVC)
                stack.reset(PastureListVC(main, stack, pastureObs))
        }
        // Compared by uuid, so a new object for the same pasture causes no navigation: if the old
        // uuid is A and the new object also has uuid A with edited fields, the stack stays as it
        // is.
        var pastPasture: Pasture? = null
        fullLifecycle.listen(pastureObs) { pasture ->
            doUiThread {
                if (pastPasture?.uuid != pasture?.uuid) {
                    pastPasture = pasture
                    swapLock = true
                    pasture?.let {
                        if (stack.current is PastureListVC)
                            stack.push(PastureVC(main, stack, pastureObs))
                        else if (stack.current is PastureVC) {
                            // A detail screen is already showing, so the stack is rebuilt as a
                            // list plus the new detail instead of stacking one detail on another.
                            stack.reset(PastureListVC(main, stack, pastureObs))
                            stack.push(PastureVC(main, stack, pastureObs))
                        }
                    } ?: run {
                        // Clearing the pasture only leaves the detail screen. The list stays as it
                        // is.
                        if (stack.current is PastureVC) stack.reset(PastureListVC(main, stack, pastureObs))
                    }
                    // Released after the rearrangement so that later user navigation syncs
                    // pastureObs again.
                    swapLock=false
                }
            }
        }
        // The first screen is the pasture list; its onSwap check clears pastureObs only when it
        // holds a pasture.
        stack.reset(PastureListVC(main, stack, pastureObs))
    }

    override fun createView(ui: AnkoContext<VCActivity>): View = ui.verticalLayout {
        // The title comes from the stack's top screen, so it is refreshed on every swap.
        lifecycle.listen(stack.onSwap) {
            main.updateToolbarTitle()
        }
        val stackController = ContainerVC(stack, false) { FrameLayout.LayoutParams(matchParent, matchParent) }
        val stackView = stackController.make(context as VCActivity)
        addView(stackView)
        // Animation and unmake hooks are forwarded so the contained stack view follows this
        // controller's lifecycle.
        onAnimateInComplete.add { activity, view -> stackController.animateInComplete(activity, view) }
        onAnimateOutStart.add { activity, view -> stackController.animateOutStart(activity, view) }
        onUnmake.add { stackController.unmake(stackView) }
        stackView.lparams(matchParent, matchParent)
    }

    override fun getTitle(resources: Resources) =
            stack.getTitle(resources)

    /**
     * Back is decided by the stack, which receives the outer backAction.
     */
    override fun onBackPressed(backAction: () -> Unit) {
        stack.onBackPressed(backAction)
    }
}

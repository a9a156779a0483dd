/*
 * Keeps a view-controller stack for the herds tab in two-way sync with the observable selected
 * herd: a null herd shows the herd list, and a set herd shows that herd's detail controller. Swaps
 * on the stack write the shown herd back into herdObs. Changes to herdObs reset the stack, and a
 * lock flag stops those resets from echoing back. The view embeds the stack in a container and
 * forwards lifecycle events, title and back handling to it.
 */
package com.obranor.pasturemap.herds

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.ContainerVC
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.lifecycle.listen
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.obranor.pasturemap.MainVC
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.util.SyncHelper
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout

class HerdManagementVC(
    val main: MainVC,
    internal val herdObs: MutableObservableProperty<Herd?>
) : AnkoViewController() {
    /**
     * autoDispose ties the stack's lifetime to this controller.
     */
    val stack = autoDispose(
        VCStack().apply {
            // Set while the stack is being changed in response to herdObs, so the swap listener doesn't write back.
            var swapLock = false
            onSwap.add {
                // Skips swaps caused by the herdObs listener's own reset, which would otherwise
                // write herdObs again and loop.
                if (swapLock) return@add
                when (it) {
                    is HerdListVC -> if (herdObs.value != null) herdObs.value = null
                    is HerdVC -> if (herdObs.value != it.herd) herdObs.value = it.herd
                }
            }
            // A ranch change rebuilds the list so it reflects the new ranch; an open herd detail
            // is left as it is.
            fullLifecycle.listen(SyncHelper.ranchObs) {
                if (current is HerdListVC)
                    reset(HerdListVC(this, herdObs))
            }
            // Holds the last herd handled, compared by identity, so a repeated emission of the
            // same instance causes no reset.
            var pastHerd: Herd? = null
            fullLifecycle.listen(herdObs) { herd: Herd? ->
                doUiThread {
                    if (pastHerd !== herd) {
                        pastHerd = herd
                        swapLock = true
                        // With herd A set while B's detail is shown, this resets to A's detail; if
                        // A's detail is already shown, nothing changes.
                        if (herd != null && (current is HerdListVC || (current is HerdVC && (current as HerdVC).herd != herd)))
                            reset(HerdVC(this, herd, herdObs))
                        else if (herd == null && current is HerdVC)
                            reset(HerdListVC(this, herdObs))
                        swapLock = false
                    }
                }
            }
            // The stack starts on the list.
            reset(HerdListVC(this, herdObs))
        }
    )

    override fun createView(ui: AnkoContext<VCActivity>): View = ui.verticalLayout {
        id = R.id.herdsTabParentLayout
        // The toolbar title follows whichever controller the stack now shows.
        lifecycle.listen(stack.onSwap) {
            main.updateToolbarTitle()
        }
        val containerVC = ContainerVC(stack, false) {
            FrameLayout.LayoutParams(matchParent, matchParent)
        }
        val containerView = containerVC.make(context as VCActivity)
        addView(containerView)
        // The container's child controllers only receive these events through this forwarding.
        onAnimateInComplete.add { activity, view -> containerVC.animateInComplete(activity, view) }
        onAnimateOutStart.add { activity, view -> containerVC.animateOutStart(activity, view) }
        onUnmake.add { containerVC.unmake(containerView) }
        containerView.layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
    }

    /**
     * The title comes from the stack's current controller.
     */
    override fun getTitle(resources: Resources): String = stack.getTitle(resources)

    override fun onBackPressed(backAction: () -> Unit) {
        stack.onBackPressed(backAction)
    }
}

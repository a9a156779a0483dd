// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.viewcontrollers): a screen that
// makes its view for an activity, hears when that view has animated in or starts to animate out, and is told when
// the view is thrown away. Containers (VCStack, VCTabs, VCSwapper) hold view controllers; ContainerVC shows them.
package com.lightningkite.kotlin.anko.viewcontrollers

import android.content.res.Resources
import android.view.View
import com.lightningkite.kotlin.Disposable
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity

interface ViewController : Disposable {
    fun make(activity: VCActivity): View

    fun unmake(view: View) {}

    fun animateInComplete(activity: VCActivity, view: View) {}

    fun animateOutStart(activity: VCActivity, view: View) {}

    fun getTitle(resources: Resources): String = ""

    /** Handles a back press, or passes it on to [backAction]. */
    fun onBackPressed(backAction: () -> Unit) = backAction()

    override fun dispose() {}

    companion object {
        /** Shows nothing. */
        val EMPTY: ViewController = object : ViewController {
            override fun make(activity: VCActivity): View = View(activity)
        }
    }
}

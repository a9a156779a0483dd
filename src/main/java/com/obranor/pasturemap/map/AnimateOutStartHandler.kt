/*
 * Wraps a view controller's animateOutStart as a function of activity and view, forwarding both to
 * that controller.
 */
package com.obranor.pasturemap.map

import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity

class AnimateOutStartHandler(private val controller: ViewController) : (VCActivity, View) -> Unit {
    override fun invoke(activity: VCActivity, view: View) {
        controller.animateOutStart(activity, view)
    }
}

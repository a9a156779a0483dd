/*
 * Adapts a view controller's animateInComplete into a plain function of activity and view, passing
 * both through unchanged.
 */
package com.obranor.pasturemap.map

import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity

class AnimateInCompleteHandler(private val controller: ViewController) : (VCActivity, View) -> Unit {
    override fun invoke(activity: VCActivity, view: View) {
        controller.animateInComplete(activity, view)
    }
}

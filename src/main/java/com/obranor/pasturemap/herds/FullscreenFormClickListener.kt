/*
 * Opens the herd edit form in a fullscreen dialog on a new view controller stack, and ignores
 * clicks that come within cooldown milliseconds of the last accepted one.
 */
package com.obranor.pasturemap.herds

import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.forms.HerdFormVC
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog

class FullscreenFormClickListener(
        private val cooldown: Long,
        private val vc: HerdVC,
        private val activity: VCActivity?
) : View.OnClickListener {

    var lastTime: Long = 0

    override fun onClick(view: View) {
        val current = System.currentTimeMillis()

        if (current - lastTime > cooldown) {
            // When the observed herd is null, nothing opens, but the timestamp still advances
            // below.
            vc.herdObs.value?.let { herd ->
                VCStack().let { stack: VCStack ->
                    stack.reset(HerdFormVC(stack, vc.ranch, herd, HerdFormDismissHandler(stack, vc)))
                    activity?.fullscreenViewControllerDialog(stack) { FullscreenWidthSetter(this) }
                }
            }
            lastTime = current
        }
    }

}

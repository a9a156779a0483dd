/*
 * Opens the pasture action dialog for the view controller's current pasture when the button is
 * tapped, ignoring taps within the cooldown of the last accepted one.
 */
package com.obranor.pasturemap.pastures

import android.view.View
import android.widget.ImageButton
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.dialog.pastureActionDialog
import com.obranor.pasturemap.models.Pasture

class PastureActionClickListener(
    private val cooldown: Long,
    private val vc: PastureVC,
    private val button: ImageButton
) : View.OnClickListener {

    var lastTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime > cooldown) {
            val pasture: Pasture? = vc.pastureObs.value
            // No dialog opens if there is no pasture or the button's context is not a VCActivity,
            // but the cooldown still restarts.
            pasture?.let {
                (button.context as? VCActivity)?.let { activity ->
                    activity.pastureActionDialog(vc.ranch, it, vc.pastureObs)
                }
            }
            lastTime = currentTime
        }
    }
}

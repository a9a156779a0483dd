/*
 * Opens the search screen in a dialog activity when tapped, ignoring taps that arrive within the
 * cooldown after the last tap that opened one. The search's stack is registered in
 * VCDialogActivity's shared container map under a numeric id. That id is then sent in the intent
 * so the dialog can find the stack.
 */
package com.obranor.pasturemap.map

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.WindowManager
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCDialogActivity
import org.jetbrains.anko.AnkoContext

class CooldownDialogClickListener(val cooldown: Long, val ui: AnkoContext<*>, val vc: MapVC) : View.OnClickListener {
    var lastTime = 0L
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Times are in milliseconds and lastTime starts at 0, so a first tap passes; with cooldown
        // 1000, a second tap 600 ms later is dropped.
        if (now - lastTime > cooldown) {
            val owner = ui.owner as Activity
            val subVCs = VCStack().apply {
                // Picking a pasture or a place closes the search and selects that pasture or moves
                // the map there.
                push(SearchVC(vc.ranch, UnionSelectionHandler(this, vc)))
            }
            // No changes to the dialog's window layout parameters.
            val layoutParamsSetup: WindowManager.LayoutParams.() -> Unit = {}
            // The dialog activity looks up its stack by this id.
            val containerId = subVCs.hashCode()
            VCDialogActivity.containers[containerId] =
                    VCDialogActivity.ContainerData(subVCs, layoutParamsSetup, EmptyWindowConfig)
            val intent = Intent(owner, VCDialogActivity::class.java)
            intent.putExtra("VCDialogActivity.containerId", containerId)
            intent.putExtra("VCDialogActivity.dismissOnTouchOutside", true)
            owner.startActivity(intent)
            // Recorded only after the activity is started, so dropped taps never extend the
            // cooldown.
            lastTime = now
        }
    }
}

/*
 * Sends a tap to the owning activity's back handling unless it comes within the cooldown of the
 * last accepted tap.
 */
package com.obranor.pasturemap.pastures

import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import org.jetbrains.anko.AnkoContext

class BackClickListener(
    private val cooldown: Long,
    private val ui: AnkoContext<VCActivity>
) : View.OnClickListener {

    var lastTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime > cooldown) {
            ui.owner.onBackPressed()
            // Only accepted taps update this, so dropped taps don't extend the wait.
            lastTime = currentTime
        }
    }
}

/*
 * Forwards a click to the activity's back handling, but drops any click that comes within cooldown
 * milliseconds of the last accepted one.
 */
package com.obranor.pasturemap.herds

import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity

class BackClickListener(
        private val cooldown: Long,
        private val activity: VCActivity?
) : View.OnClickListener {

    var lastTime: Long = 0

    override fun onClick(view: View) {
        val current = System.currentTimeMillis()

        if (current - lastTime > cooldown) {
            activity?.onBackPressed()
            lastTime = current
        }
    }
}

/*
 * Absorbs clicks without acting on them, only recording the time of the last tap outside the
 * cooldown.
 */
package com.obranor.pasturemap.map

import android.view.View

class TapSwallowClickListener(val cooldown: Long) : View.OnClickListener {
    var lastTime = 0L
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - lastTime > cooldown) {
            lastTime = now
        }
    }
}

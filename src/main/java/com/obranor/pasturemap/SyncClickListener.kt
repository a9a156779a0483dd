/*
 * Starts a full API sync on click and ignores clicks within cooldown ms of the last accepted one.
 */
package com.obranor.pasturemap

import android.view.View

class SyncClickListener(private val cooldown: Long): View.OnClickListener{
    var lastTime = 0L

    override fun onClick(v: View?) {
        val cycles = System.currentTimeMillis()
        if (cycles - lastTime > cooldown) {
            API.doSync()
            lastTime = cycles
        }
    }
}

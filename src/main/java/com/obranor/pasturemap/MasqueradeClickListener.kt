/*
 * Pushes a MasqueradeVC onto the main view stack on click and skips clicks that come within
 * cooldown ms of the last accepted one.
 */
package com.obranor.pasturemap

import android.view.View
import com.obranor.pasturemap.auth.MasqueradeVC

class MasqueradeClickListener(private val cooldown: Long,
                              private val vc: SettingsVC): View.OnClickListener{
    var lastTime = 0L

    override fun onClick(v: View?) {
        val cycles = System.currentTimeMillis()
        if (cycles - lastTime > cooldown) {
            vc.main.stack.push(MasqueradeVC(vc.main, vc.main.stack))
            lastTime = cycles
        }
    }
}

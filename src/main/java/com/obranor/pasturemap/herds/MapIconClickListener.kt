/*
 * Asks TabsVC to show the map when clicked, and drops clicks that come within cooldown
 * milliseconds of the last accepted one.
 */
package com.obranor.pasturemap.herds

import android.view.View
import com.obranor.pasturemap.TabsVC

class MapIconClickListener(
        private val cooldown: Long
) : View.OnClickListener {

    var lastTime: Long = 0

    override fun onClick(view: View) {
        val current = System.currentTimeMillis()

        if (current - lastTime > cooldown) {
            TabsVC.requestMap()
            lastTime = current
        }
    }
}

/*
 * Makes the same throttled map request as MapIconClickListener, but its onClick takes a nullable
 * view, which it never reads.
 */
package com.obranor.pasturemap.herds

import android.view.View
import com.obranor.pasturemap.TabsVC

class MapTabClickListener(
        private val cooldown: Long
) : View.OnClickListener {

    var lastTime: Long = 0

    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()

        if (current - lastTime > cooldown) {
            TabsVC.requestMap()
            lastTime = current
        }
    }
}

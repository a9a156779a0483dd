/*
 * Binds the map button, which is visible only for a logically active herd. While the herd hasn't
 * moved out, the button is tinted white and sends a throttled map request; otherwise it is tinted
 * gray and has no listener.
 */
package com.obranor.pasturemap.herds

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageButton
import com.obranor.pasturemap.models.Herd

internal class MapButtonBinder(
        private val button: ImageButton
) : ((Herd?) -> Unit) {
    override fun invoke(herd: Herd?) {
        button.visibility = if (herd != null && herd.isActiveLogical()) View.VISIBLE else View.GONE

        if (herd != null && !herd.hasMovedOut()) {
            button.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
            // Each bind makes a new listener with a one-second cooldown, so its throttle starts
            // over.
            button.setOnClickListener(MapIconClickListener(1000L))
        } else {
            button.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
            button.setOnClickListener(null)
        }
    }
}

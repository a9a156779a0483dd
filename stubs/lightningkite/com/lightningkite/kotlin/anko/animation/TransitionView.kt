// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.animation): a frame whose tagged
// children are shown one at a time. The first tagged child shows at first; animate fades in the child with the given
// tag and hides the other tagged ones.
package com.lightningkite.kotlin.anko.animation

import android.content.Context
import android.view.View
import org.jetbrains.anko._FrameLayout

class TransitionView(context: Context) : _FrameLayout(context) {
    private val tagged = LinkedHashMap<String, View>()

    fun <T : View> T.tag(name: String): T {
        tagged[name] = this
        if (tagged.size > 1) visibility = View.INVISIBLE
        return this
    }

    fun animate(name: String) {
        val target = tagged[name] ?: return
        for (view in tagged.values) if (view !== target) view.visibility = View.INVISIBLE
        if (target.visibility == View.VISIBLE) return
        target.alpha = 0f
        target.visibility = View.VISIBLE
        target.animate().alpha(1f).setDuration(250L)
    }
}

// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.animation): how a view animates in
// when a container shows it; the animator's end is when the view has finished animating in.
package com.lightningkite.kotlin.anko.animation

import android.view.View
import android.view.ViewPropertyAnimator

class AnimationSet(val animateIn: (View) -> ViewPropertyAnimator) {
    companion object {
        val fade = AnimationSet {
            it.alpha = 0f
            it.animate().alpha(1f).setDuration(250L)
        }
    }
}

/*
 * Fades or slides a view to a target value, then restarts the same animator from its end listener
 * until it has run five times. The first run waits 1000 ms and every later run waits 5000 ms, each
 * lasting 2000 ms. The two functions differ only in the animated property and its target.
 */
package com.obranor.pasturemap.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import com.obranor.pasturemap.R

fun repeatedAlphaAnimation(view: View, fadeIn: Boolean) {
    val anim = ObjectAnimator.ofFloat(view, "alpha", (if (fadeIn) 1 else 0).toFloat())
    anim.startDelay = 1000.toLong()
    anim.duration = 2000
    anim.addListener(object :Animator.AnimatorListener{
        var count = 0
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

        // count is local to this listener and counts finished runs, so runs one to four trigger a
        // restart and the fifth stops the loop. Before restarting, startDelay is raised so later
        // runs pause longer than the first.
        override fun onAnimationEnd(animation: Animator) {
            count++
            if (count < 5) {
                anim.startDelay = 5000
                anim.start()
            }
        }
    })
    anim.start()
}

fun repeatedTranslationXAnimation(view: View, translateLeft: Boolean) {
    // The distance comes from an integer resource, not from the view or display size, and is
    // negated for a leftward slide: a resource value of 500 gives -500f when translateLeft is
    // true.
    val screenWidth: Float = view.resources.getInteger(R.integer.animation_transition_right).toFloat()
    val anim = ObjectAnimator.ofFloat(view, "translationX", if (translateLeft) screenWidth * -1 else screenWidth)
    anim.startDelay = 1000
    anim.duration = 2000
    anim.addListener(object :Animator.AnimatorListener{
        var count = 0
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            count++
            if (count < 5) {
                anim.startDelay = 5000
                anim.start()
            }
        }
    })
    anim.start()
}

// Stand-in for Anko's org.jetbrains.anko.support.v4 nestedScrollView builder (Anko is not served by any
// registry): an androidx NestedScrollView added to the parent, whose child gets FrameLayout params.
package org.jetbrains.anko.support.v4

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

open class _NestedScrollView(ctx: Context) : NestedScrollView(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.nestedScrollView(init: _NestedScrollView.() -> Unit = {}): _NestedScrollView =
    ankoView({ _NestedScrollView(it) }, 0, init)

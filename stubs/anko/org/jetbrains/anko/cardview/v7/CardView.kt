// Stand-in for Anko's org.jetbrains.anko.cardview.v7 cardView builder (Anko is not served by any
// registry): an androidx CardView added to the parent, whose children get FrameLayout params.
package org.jetbrains.anko.cardview.v7

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

open class _CardView(ctx: Context) : CardView(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.cardView(init: _CardView.() -> Unit = {}): _CardView =
    ankoView({ _CardView(it) }, 0, init)

// Stand-in for Anko's layout receivers (_LinearLayout, _FrameLayout, ...; Anko is not served by any
// registry): the platform layouts that the builders' setup blocks run in, each with `lparams`, which
// gives a child built inside it the layout params of that layout.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    /** The context the layout was built with, as its setup blocks read it. */
    val ctx: Context
        get() = context

    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }

    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        weight: Float,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = LinearLayout.LayoutParams(width, height, weight).apply(init)
        return this
    }
}

open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    /** The context the layout was built with, as its setup blocks read it. */
    val ctx: Context
        get() = context

    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }

    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        gravity: Int,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height, gravity).apply(init)
        return this
    }
}

open class _TableLayout(ctx: Context) : TableLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: TableLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = TableLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _TableRow(ctx: Context) : TableRow(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: TableRow.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = TableRow.LayoutParams(width, height).apply(init)
        return this
    }

    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        weight: Float,
        init: TableRow.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = TableRow.LayoutParams(width, height, weight).apply(init)
        return this
    }
}

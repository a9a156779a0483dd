// Stand-in for Anko's org.jetbrains.anko.AnkoContext (Anko is not served by any registry): the root a
// view controller builds its layout in. It holds the context, the owner (usually the activity) and the
// one view built in it.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException("An AnkoContext holds one view and lays out nothing")
    }

    override fun removeView(view: View) {
        throw UnsupportedOperationException("An AnkoContext holds one view and lays out nothing")
    }

    companion object {
        fun create(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> =
            AnkoContextImpl(ctx, ctx, setContentView)

        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
            AnkoContextImpl(ctx, owner, setContentView)
    }
}

/** Keeps the first view added; with [setContentView] an activity context shows it at once. */
open class AnkoContextImpl<T>(
    override val ctx: Context,
    override val owner: T,
    private val setContentView: Boolean
) : AnkoContext<T> {
    private var built: View? = null

    override val view: View
        get() = built ?: throw IllegalStateException("No view was built in this AnkoContext")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        check(built == null) { "An AnkoContext holds one view; one was already built" }
        if (params != null) view.layoutParams = params
        built = view
        if (setContentView) (ctx as? Activity)?.setContentView(view)
    }
}

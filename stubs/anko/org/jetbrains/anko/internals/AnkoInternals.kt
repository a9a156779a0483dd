// Stand-in for Anko's org.jetbrains.anko.internals.AnkoInternals (Anko is not served by any registry):
// the plumbing the view builders share: which context a parent gives its children, and how a built view
// is added to that parent.
package org.jetbrains.anko.internals

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoContext

object AnkoInternals {
    /** The context that views built in [manager] are created with. */
    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        is AnkoContext<*> -> manager.ctx
        else -> throw IllegalArgumentException("$manager is neither a ViewGroup nor an AnkoContext")
    }

    /** [ctx] itself for theme 0, otherwise [ctx] themed with [theme]. */
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme == 0 || (ctx is ContextThemeWrapper && ctx.themeResId == theme)) ctx
        else ContextThemeWrapper(ctx, theme)

    /** Adds [view] as the next child of a ViewGroup, or as the one view of an AnkoContext. */
    fun <T : View> addView(manager: ViewManager, view: T) {
        when (manager) {
            is ViewGroup -> manager.addView(view)
            is AnkoContext<*> -> manager.addView(view, null)
            else -> throw IllegalArgumentException("$manager is neither a ViewGroup nor an AnkoContext")
        }
    }
}

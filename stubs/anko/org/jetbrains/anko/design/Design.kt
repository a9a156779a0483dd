// Stand-in for Anko's material-design builders (org.jetbrains.anko.design; Anko is not served by any
// registry): they create the com.google.android.material views, run their setup and add them to the
// parent; the layout receivers give children the matching layout params through `lparams`.
package org.jetbrains.anko.design

import android.content.Context
import android.view.View
import android.view.ViewManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

open class _AppBarLayout(ctx: Context) : AppBarLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: AppBarLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = AppBarLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _CollapsingToolbarLayout(ctx: Context) : CollapsingToolbarLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: CollapsingToolbarLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = CollapsingToolbarLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _TabLayout(ctx: Context) : TabLayout(ctx)

/**
 * Every builder here fixes the theme at 0, so views use the parent's context as is; Anko's
 * builders take a theme argument, and Anko's lparams also offers overloads copying existing
 * LayoutParams.
 */
inline fun ViewManager.appBarLayout(init: _AppBarLayout.() -> Unit = {}): _AppBarLayout =
    ankoView({ _AppBarLayout(it) }, 0, init)

inline fun ViewManager.collapsingToolbarLayout(init: _CollapsingToolbarLayout.() -> Unit = {}): _CollapsingToolbarLayout =
    ankoView({ _CollapsingToolbarLayout(it) }, 0, init)

inline fun ViewManager.tabLayout(init: _TabLayout.() -> Unit = {}): _TabLayout =
    ankoView({ _TabLayout(it) }, 0, init)

inline fun ViewManager.textInputLayout(init: TextInputLayout.() -> Unit = {}): TextInputLayout =
    ankoView({ TextInputLayout(it) }, 0, init)

inline fun ViewManager.floatingActionButton(init: FloatingActionButton.() -> Unit = {}): FloatingActionButton =
    ankoView({ FloatingActionButton(it) }, 0, init)

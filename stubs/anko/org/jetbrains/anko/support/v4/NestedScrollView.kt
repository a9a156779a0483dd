// Stand-in for Anko's org.jetbrains.anko.support.v4 nestedScrollView builder (Anko is not served by any
// registry): an androidx NestedScrollView added to the parent.
package org.jetbrains.anko.support.v4

import android.view.ViewManager
import androidx.core.widget.NestedScrollView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.nestedScrollView(init: NestedScrollView.() -> Unit = {}): NestedScrollView =
    ankoView({ NestedScrollView(it) }, 0, init)

/*
 * Dialog window setup that stretches the window's width to match its parent.
 */
package com.obranor.pasturemap.map

import android.view.WindowManager
import org.jetbrains.anko.matchParent

internal object FullscreenLayout : (WindowManager.LayoutParams) -> Unit {
    override fun invoke(lp: WindowManager.LayoutParams) {
        lp.width = matchParent
    }
}

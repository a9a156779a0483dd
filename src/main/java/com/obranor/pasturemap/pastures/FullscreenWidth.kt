/*
 * Dialog window setup that stretches the window to the parent's full width and leaves height
 * untouched.
 */
package com.obranor.pasturemap.pastures

import android.view.WindowManager
import org.jetbrains.anko.matchParent

object FullscreenWidth : Function1<WindowManager.LayoutParams, Unit> {
    override fun invoke(layoutParams: WindowManager.LayoutParams) {
        layoutParams.width = matchParent
    }
}

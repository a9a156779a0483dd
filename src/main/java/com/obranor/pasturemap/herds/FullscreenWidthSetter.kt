/*
 * A function object that sets a window's layout params width to match its parent and leaves every
 * other field alone.
 */
package com.obranor.pasturemap.herds

import android.view.WindowManager

import org.jetbrains.anko.matchParent

internal object FullscreenWidthSetter : (WindowManager.LayoutParams) -> Unit {
    override fun invoke(p1: WindowManager.LayoutParams) {
        p1.width = matchParent
    }
}

/*
 * Stretches a dialog window's width to match its parent, leaving height and the other params as
 * they were.
 */
package com.obranor.pasturemap.herds

import android.view.WindowManager
import org.jetbrains.anko.matchParent

object FullWidthDialogLayout : (WindowManager.LayoutParams) -> Unit {
    override fun invoke(layoutParams: WindowManager.LayoutParams) {
        layoutParams.width = matchParent
    }
}

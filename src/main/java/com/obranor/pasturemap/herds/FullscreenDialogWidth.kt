/*
 * Stretches a dialog window's layout params to the parent's full width.
 */
package com.obranor.pasturemap.herds

import android.view.WindowManager
import org.jetbrains.anko.matchParent

object FullscreenDialogWidth : (WindowManager.LayoutParams) -> Unit {
    override fun invoke(params: WindowManager.LayoutParams) {
        params.width = matchParent
    }
}

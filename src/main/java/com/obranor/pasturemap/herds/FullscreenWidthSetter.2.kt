package com.obranor.pasturemap.herds

import android.view.WindowManager
import org.jetbrains.anko.matchParent

internal object FullscreenWidthSetter: (WindowManager.LayoutParams) -> Unit {
    override fun invoke(it: WindowManager.LayoutParams) {
        // Makes the dialog window span the full width of its parent.
        it.width = matchParent
    }
}

/*
 * Widens the given window layout params to match the parent width, changing the params object in
 * place.
 */
package com.obranor.pasturemap.map

import android.view.WindowManager
import org.jetbrains.anko.matchParent

internal object MatchParentWidth : (WindowManager.LayoutParams) -> Unit{
    override fun invoke(params: WindowManager.LayoutParams) {
        params.width = matchParent
    }
}

/*
 * Window setup step that leaves the given window unchanged.
 */
package com.obranor.pasturemap.map

import android.view.Window

object EmptyWindowConfig : (Window) -> Unit {
    override fun invoke(window: Window) {
    }
}

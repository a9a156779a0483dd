/*
 * Paints the wrapped view's background with the given integer as a color value.
 */
package com.obranor.pasturemap.forms

import android.view.View
import org.jetbrains.anko.backgroundColor

class ColorSwatchBinder(private val view: View) : (Int)->Unit {
    override fun invoke(p1: Int) {
        view.backgroundColor = p1
    }
}

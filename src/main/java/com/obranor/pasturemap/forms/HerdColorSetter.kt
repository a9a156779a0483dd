/*
 * Binding callback that paints a view's background, treating the received Int as a color value.
 */
package com.obranor.pasturemap.forms

import android.view.View

import org.jetbrains.anko.backgroundColor

class HerdColorSetter(private val thisView: View) : (Int) -> Unit {
    override fun invoke(color: Int) {
        thisView.backgroundColor = color
    }
}

/*
 * Shows the entry of PresetColors.colorNames found by the given integer in the wrapped text view.
 */
package com.obranor.pasturemap.forms

import android.widget.TextView
import com.obranor.pasturemap.PresetColors

class ColorNameBinder(private val textView: TextView) : (Int)->Unit {
    override fun invoke(p1: Int) {
        textView.text = PresetColors.colorNames[p1]
    }
}

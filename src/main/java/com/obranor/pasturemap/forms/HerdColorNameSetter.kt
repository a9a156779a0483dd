/*
 * Binding callback that shows the name stored at a color index in PresetColors.colorNames in the
 * given text view.
 */
package com.obranor.pasturemap.forms

import android.widget.TextView

import com.obranor.pasturemap.PresetColors

class HerdColorNameSetter(private val thisTextView: TextView) : (Int) -> Unit{
    override fun invoke(colorIndex: Int) {
       thisTextView.text = PresetColors.colorNames[colorIndex]
    }
}

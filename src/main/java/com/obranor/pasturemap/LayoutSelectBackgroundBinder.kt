/*
 * Tints a row layout when its item equals the selected value and clears the tint otherwise.
 */
package com.obranor.pasturemap

import android.graphics.Color

import org.jetbrains.anko._LinearLayout

class LayoutSelectBackgroundBinder(
        private val linearLayout: _LinearLayout
) : (Any?, Any?) -> Unit {
    override fun invoke(itemValue: Any?, selectedValue: Any?) {
        // The comparison uses `==`, so equality decides the match; a null selection never matches
        // a non-null item, which leaves every row transparent.
        linearLayout.setBackgroundColor(if (itemValue == selectedValue) 0x33F05A28 else Color.TRANSPARENT)
    }
}

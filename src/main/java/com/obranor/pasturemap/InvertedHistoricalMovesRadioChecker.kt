/*
 * Sets the radio button to the opposite of the given Boolean, so false checks it and true unchecks
 * it.
 */
package com.obranor.pasturemap

import android.widget.RadioButton

internal class InvertedHistoricalMovesRadioChecker(
        private val radioButton: RadioButton
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        radioButton.isChecked = !checked
    }
}

/*
 * Copies a Boolean straight into the radio button's checked state, so true checks it and false
 * unchecks it.
 */
package com.obranor.pasturemap

import android.widget.RadioButton

internal class AllPlannedMovesRadioChecker(
        private val radioButton: RadioButton
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        radioButton.isChecked = checked
    }
}

/*
 * Moves focus to the holder view whenever invoked and ignores the string it is given.
 */
package com.obranor.pasturemap

import android.view.View

internal class HistoricalMovesFocusRequester(
        private val focusHolder: View
) : (String) -> Unit {
    override fun invoke(it: String) {
        focusHolder.requestFocus()
    }
}

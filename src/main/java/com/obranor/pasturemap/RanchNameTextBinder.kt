/*
 * Shows the given ranch's name in the text view each time it is invoked.
 */
package com.obranor.pasturemap

import android.widget.TextView

import com.obranor.pasturemap.models.Ranch

internal class RanchNameTextBinder(
        private val textView: TextView
) : (Ranch) -> Unit {
    override fun invoke(it: Ranch) {
        textView.text = it.name
    }
}

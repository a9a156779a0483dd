/*
 * Shows the given ranch's role in the text view each time it is invoked.
 */
package com.obranor.pasturemap

import android.widget.TextView

import com.obranor.pasturemap.models.Ranch

internal class SelectedRanchRoleTextBinder(
        private val textView: TextView
) : (Ranch) -> Unit {
    override fun invoke(ranch: Ranch) {
        textView.text = ranch.role
    }
}

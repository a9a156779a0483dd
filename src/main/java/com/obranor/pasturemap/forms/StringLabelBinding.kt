/*
 * Shows an infrastructure type's name from string resources in a text view, and uses the
 * other-infrastructure string for types without their own.
 */
package com.obranor.pasturemap.forms

import android.widget.TextView
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Infrastructure

internal class StringLabelBinding(private val textView: TextView) : ((String) -> Unit) {
    override fun invoke(it: String) {
        textView.text = textView.resources.getString(
                Infrastructure.stringResources.get(it)
                        ?: R.string.other_infrastructure
        )
    }
}

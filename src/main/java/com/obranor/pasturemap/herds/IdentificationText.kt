/*
 * Copies a herd's identification into a text view each time it is invoked with a herd.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView

import com.obranor.pasturemap.models.Herd

internal class IdentificationText(private val textView: TextView) : (Herd) -> Unit {
    override fun invoke(herd: Herd) {
        textView.text = herd.identification
    }
}

/*
 * Turns a grazing record into its display date, using the text view's resources for formatting.
 */
package com.obranor.pasturemap.pastures

import android.widget.TextView
import com.obranor.pasturemap.models.GrazingRecord

class GrazingDateLabel(private val textView: TextView) : (GrazingRecord) -> String {
    override fun invoke(it: GrazingRecord) = it.displayDate(true, textView.resources)
}

/*
 * Returns a grazing record's display date, built with the flag true and the text view's resources.
 */
package com.obranor.pasturemap.pastures

import android.widget.TextView
import com.obranor.pasturemap.models.GrazingRecord

class RecentActivityDateText(private val textView: TextView) : Function1<GrazingRecord, String> {
    override fun invoke(it: GrazingRecord): String = it.displayDate(true, textView.resources)
}

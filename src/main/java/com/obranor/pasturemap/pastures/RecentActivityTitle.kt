/*
 * Builds a two-part row title. A lead phrase is chosen by whether the record has herds, followed
 * by a space and the pasture's upper-cased full name. Only the lead phrase is restyled, drawn
 * small and in the quiet text colour.
 */
package com.obranor.pasturemap.pastures

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.GrazingRecord

class RecentActivityTitle(private val textView: TextView) : Function1<GrazingRecord, Unit> {
    override fun invoke(it: GrazingRecord) {
        val title = if (it.herds.isEmpty()) {
            textView.resources.getString(R.string.added_inventory_to)
        } else {
            textView.resources.getString(R.string.finished_grazing_in)
        }
        // Upper-cases the name (locale-independent).
        val titleExtra = it.pasture.fullPastureName(textView.resources, R.string.full_subdivision_name_grazing).uppercase()
        val titleString = "$title $titleExtra"
        val spannableString = SpannableString(titleString)
        // The second argument true makes 12 a size in density-independent pixels rather than raw
        // pixels.
        val tinyTitle = AbsoluteSizeSpan(12, true)
        // Both spans cover indices 0 up to title.length, end excluded. A 10-character lead phrase
        // styles indices 0–9, leaving the space and the name in the view's default style.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.colorQuietText)), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(tinyTitle, 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
    }
}

/*
 * Sets a text view to the moved-to phrase, a space and the record's full pasture name in upper
 * case, with only the phrase drawn smaller and in light gray.
 */
package com.obranor.pasturemap.pastures

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.GrazingRecord

class MovedToLabel(private val textView: TextView) : (GrazingRecord) -> Unit {
    override fun invoke(it: GrazingRecord) {

        val middleDescription = textView.resources.getString(R.string.moved_to)
        
        val pastureText = middleDescription + ' ' + it.pasture.fullPastureName(textView.resources, R.string.full_subdivision_name_grazing).uppercase()
        val pastureSpannableString = SpannableString(pastureText)
        // Sets the phrase to 12 dip, because the true flag makes the size density-independent.
        val movedSpan = AbsoluteSizeSpan(12, true)
        val color = ContextCompat.getColor(textView.context, R.color.colorLightGray)
        val spanBgColor = ForegroundColorSpan(color)

        // Both spans run from 0 to the phrase's length, so the space and pasture name keep the
        // view's own size and color.
        pastureSpannableString.setSpan(spanBgColor, 0, middleDescription.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        pastureSpannableString.setSpan(movedSpan, 0, middleDescription.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = pastureSpannableString
    }
}

/*
 * Shows the prepared spannable text only for records that have herds, and clears the text view
 * otherwise.
 */
package com.obranor.pasturemap.pastures

import android.text.SpannableString
import android.widget.TextView
import com.obranor.pasturemap.models.GrazingRecord

class SpannedHerdLabel(
    private val textView: TextView,
    private val spannableString: SpannableString
) : (GrazingRecord) -> Unit {
    override fun invoke(it: GrazingRecord) {
        textView.text = if (it.herds.isNotEmpty()) spannableString else ""
    }
}

/*
 * Shows the prepared spannable only for records with herds, and clears the text for inventory-only
 * records.
 */
package com.obranor.pasturemap.pastures

import android.text.SpannableString
import android.widget.TextView
import com.obranor.pasturemap.models.GrazingRecord

class RecentActivityHerdsSpan(private val textView: TextView, private val spannableString: SpannableString) : Function1<GrazingRecord, Unit> {
    override fun invoke(it: GrazingRecord) = textView.setText(if (it.herds.isNotEmpty()) spannableString else "")
}

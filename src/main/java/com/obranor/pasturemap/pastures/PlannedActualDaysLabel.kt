/*
 * Shows a record's planned and actual days, or blanks the text view when the record has no herds.
 */
package com.obranor.pasturemap.pastures

import android.widget.TextView
import com.obranor.pasturemap.models.GrazingRecord

class PlannedActualDaysLabel(private val textView: TextView) : (GrazingRecord) -> Unit {
    override fun invoke(it: GrazingRecord) {
        textView.text = if(it.herds.isNotEmpty()) it.displayPlannedActualDays(true) else ""
    }
}

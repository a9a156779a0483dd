/*
 * For records with herds, sets the grey plan-actual background and shows the record's
 * planned/actual days text. Otherwise the text is empty and the background is left unchanged.
 */
package com.obranor.pasturemap.pastures

import android.widget.TextView
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.GrazingRecord

class RecentActivityPlanDays(private val textView: TextView) : Function1<GrazingRecord, Unit> {
    override fun invoke(it: GrazingRecord) = textView.setText(
            if (it.herds.isNotEmpty()) {
                textView.setBackgroundResource(R.drawable.ic_plan_actual_grey)
                it.displayPlannedActualDays(false)
            } else ""
    )
}

/*
 * Joins herd identifications with the default comma-and-space separator, e.g. "A, B". Falls back
 * to the pasture-inventory description when there are no herds.
 */
package com.obranor.pasturemap.pastures

import android.widget.TextView
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.GrazingRecord

class RecentActivityHerdsText(private val textView: TextView) : Function1<GrazingRecord, String> {
    override fun invoke(grazingRecord: GrazingRecord): String = if (grazingRecord.herds.isNotEmpty()) grazingRecord.herds.joinToString(transform = HerdIdentification) else textView.resources.getString(R.string.description_pasture_inventory)
}

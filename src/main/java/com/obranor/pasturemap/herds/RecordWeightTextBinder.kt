/*
 * Shows a record's weight in the unit chosen by API.useMetric, rounded to one decimal place, or
 * the record's notes when there is no weight. API.useMetric is read on every call, so the number
 * and the unit label always agree.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView

import com.obranor.pasturemap.API
import com.obranor.pasturemap.models.AnimalRecord
import com.obranor.pasturemap.util.resourceStringUnitWeight
import com.obranor.pasturemap.util.weightToDisplay

internal class RecordWeightTextBinder(val textView: TextView): (AnimalRecord) -> Unit {
    override fun invoke(arg: AnimalRecord) {
        val d = arg.weight?.let {
            val displayed = it.weightToDisplay(API.useMetric)
            // Rounded to one decimal place
            val scale = Math.pow(10.0, 1.0)
            // For example, 72.46 times 10 is 724.6, which rounds to 725, and 725 divided by 10
            // gives 72.5.
            Math.round(displayed * scale) / scale
        }
        val unit = textView.resources.getString(resourceStringUnitWeight(API.useMetric))
        // With no weight the unit is dropped and notes are shown as they are, even when they are
        // null.
        textView.text = if (d != null) "$d $unit" else arg.notes
    }
}

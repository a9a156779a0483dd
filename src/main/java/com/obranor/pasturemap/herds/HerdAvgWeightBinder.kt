/*
 * Shows a herd's average weight with its unit label, both chosen by API.useMetric; a null herd
 * leaves the text unchanged.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.util.resourceStringUnitWeight
import com.obranor.pasturemap.util.weightToDisplay

internal class HerdAvgWeightBinder(
        private val textView: TextView
) : ((Herd?) -> Unit) {
    override fun invoke(herd: Herd?) {
        if (herd == null) return

        val unitLabel = textView.resources.getString(resourceStringUnitWeight(API.useMetric))
        // rounded to one decimal place
        val weight = herd.avgWeight?.let { it.weightToDisplay(API.useMetric) }?.let { Math.round(it * 10.0) / 10.0 } ?: 0.0
        textView.text = textView.resources.getString(R.string.herd_animals_avg_weight, weight, unitLabel)
    }
}

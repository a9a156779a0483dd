/*
 * Shows the pasture identification from the latest move-in pair, and clears the text when there is
 * no pair or no pasture.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView

import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Pasture

internal class PastureText(private val textView: TextView) : (Pair<Event, Pasture>?) -> Unit {
    override fun invoke(pair: Pair<Event, Pasture>?) {
        textView.text = pair?.second?.identification
    }
}

/*
 * Formats how long ago the latest move-in happened into a text view, from an optional
 * event-and-pasture pair.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView

import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.util.displayDaysDifference

import java.util.Date

internal class MovedInText(private val textView: TextView) : (Pair<Event, Pasture>?) -> Unit {
    override fun invoke(pair: Pair<Event, Pasture>?) {
        // No pair or no record date leaves diff null, which clears the text.
        val diff = pair?.first
                ?.recordDate
                ?.let { Date().displayDaysDifference(it) }
        textView.text = diff?.let {
            // Zero days reads as today; any other count, e.g. 3, fills the days-ago string.
            if (it == 0) {
                textView.resources.getString(R.string.moved_in_today)
            } else {
                textView.resources.getString(R.string.moved_in_x_days_ago, it)
            }
        }
    }
}

/*
 * Each call sets the text view to the observable's current value and ignores the string argument
 * passed in.
 */
package com.obranor.pasturemap.pastures

import android.widget.TextView
import com.lightningkite.kotlin.observable.property.ObservableProperty

internal class RecentActivityBindString(private val textView: TextView, private val bond: ObservableProperty<String>) : (String) -> Unit {
    override fun invoke(p1: String) {
        textView.text = bond.value
    }
}

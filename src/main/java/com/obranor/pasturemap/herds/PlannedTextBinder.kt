/*
 * Writes a bound property's current value into a TextView, reading the property rather than the
 * passed value.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView
import com.lightningkite.kotlin.observable.property.ObservableProperty

class PlannedTextBinder(
    private val textView: TextView,
    private val bond: ObservableProperty<String>
) :
    (String) -> Unit {
    override fun invoke(it: String) {
        textView.text = bond.value
    }
}

/*
 * Listener that shows the property's current value in the TextView; the string passed to invoke is
 * ignored.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView
import com.lightningkite.kotlin.observable.property.ObservableProperty

class CompleteMoveBindString0(val textView: TextView, val bond: ObservableProperty<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        textView.text = bond.value
    }

}

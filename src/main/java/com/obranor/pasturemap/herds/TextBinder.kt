/*
 * Copies the bond's current value into the text view and ignores the string passed to invoke.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView
import com.lightningkite.kotlin.observable.property.ObservableProperty

class TextBinder(private val textView: TextView, val bond: ObservableProperty<String>) :
    (String) -> Unit {
    override fun invoke(it: String) {
        textView.text = bond.value
    }

}

/*
 * Change listener that ignores the emitted string and copies the bond's current value into the
 * text view, cast to CharSequence.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView
import com.lightningkite.kotlin.observable.property.ObservableProperty

class TextBinderLambda3(private val textView: TextView, private val bond: ObservableProperty<*>) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: String) {
        // The text comes only from bond.value, so a value that is not a CharSequence fails this
        // cast; null gives empty text.
        textView.text = bond.value as CharSequence?
    }
}

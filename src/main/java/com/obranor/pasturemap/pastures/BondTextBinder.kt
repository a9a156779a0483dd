/*
 * Sets a TextView's text to an observable property's current value on each call, ignoring the
 * string argument.
 */
package com.obranor.pasturemap.pastures

import android.widget.TextView
import com.lightningkite.kotlin.observable.property.ObservableProperty

class BondTextBinder(private val textView: TextView, private val bond: ObservableProperty<*>) :
    (String) -> Unit {

    override fun invoke(it: String) {
        textView.text = bond.value as CharSequence?
    }
}

/*
 * On each call, copies the bond's current value into the text view, whatever string the call
 * passes in.
 */
package com.obranor.pasturemap.pastures

import android.widget.TextView
import com.lightningkite.kotlin.observable.property.ObservableProperty

class BindStringText(private val textView: TextView, private val bond: ObservableProperty<String>) : Function1<String, Unit> {
    override fun invoke(it: String) = textView.setText(bond.value)
}

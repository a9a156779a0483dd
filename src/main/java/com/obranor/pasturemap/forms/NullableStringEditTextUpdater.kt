/*
 * Copies a nullable String property into an EditText when it differs from the current text; a null
 * property leaves the text as it is rather than clearing it.
 */
package com.obranor.pasturemap.forms

import android.widget.EditText

import com.lightningkite.kotlin.observable.property.MutableObservableProperty

class NullableStringEditTextUpdater(val bond: MutableObservableProperty<String?>, private val editText: EditText): (String?) -> Unit {
    override fun invoke(it: String?) {
        if (bond.value != null && bond.value != editText.text.toString())
            editText.setText(bond.value)
    }
}

/*
 * Writes each change of the watched text into an observable non-null String, with empty before and
 * after callbacks.
 */
package com.obranor.pasturemap.forms

import android.text.Editable
import android.text.TextWatcher
import com.lightningkite.kotlin.observable.property.MutableObservableProperty

class BoundStringWatcher(private val bond:MutableObservableProperty<String>): TextWatcher{
    override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
        //typed in text - change stored value
        if(bond.value != text)
            bond.value = text.toString()
    }

    override fun afterTextChanged(p0: Editable?) {}

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

}

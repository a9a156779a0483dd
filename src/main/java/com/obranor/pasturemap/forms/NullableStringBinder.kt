/*
 * Copies the observed property's value into the EditText when it is non-null and differs from the
 * shown text, so null never clears the field.
 */
package com.obranor.pasturemap.forms

import android.widget.EditText
import com.lightningkite.kotlin.observable.property.MutableObservableProperty

class NullableStringBinder(private val bond : MutableObservableProperty<String?>, private val text : EditText) : (String?) -> Unit {
    override fun invoke(value : String?) {
        if (bond.value != null && bond.value != text.text.toString()) {
            text.setText(bond.value)
        }
    }
}

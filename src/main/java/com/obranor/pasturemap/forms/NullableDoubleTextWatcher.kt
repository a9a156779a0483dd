/*
 * Parses each text change into a nullable Double, stores it in the shared ref and pushes it to the
 * bound property. Only onTextChanged does any work; the other two callbacks are empty.
 */
package com.obranor.pasturemap.forms

import android.text.Editable
import android.text.TextWatcher
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import java.text.NumberFormat
import java.text.ParseException
import kotlin.jvm.internal.Ref

class NullableDoubleTextWatcher(
    private val value: Ref.ObjectRef<Double?>,
    private val format: NumberFormat,
    private val bond: MutableObservableProperty<Double?>
) : TextWatcher {
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Reset first, so blank text, or text that neither parse accepts, ends as null.
        value.element = null
        if (!p0.isNullOrBlank()) {
            // The locale format is tried first; a plain decimal parse overrides it when it succeeds
            try {
                val number = (format.parse(p0.toString()))
                value.element = number?.toDouble()
            } catch (e: ParseException) {
            }
            try {
                value.element = p0.toString().toDouble()
            } catch (e: NumberFormatException) {
            }
        }
        // Assigning only on change avoids notifying listeners with an equal value.
        if (bond.value != value.element){
            bond.value = value.element
        }

    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(p0: Editable?) {

    }
}

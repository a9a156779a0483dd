/*
 * Parses an EditText's content into a nullable Int on every text change, stores it in a shared ref
 * and pushes it to a property. A NullableIntEditTextUpdater given the same ref compares against it
 * and skips rewriting matching text.
 */
package com.obranor.pasturemap.forms

import android.text.Editable
import android.text.TextWatcher

import com.lightningkite.kotlin.observable.property.MutableObservableProperty

import java.text.NumberFormat
import java.text.ParseException

import kotlin.jvm.internal.Ref

class NullableIntWatcher(val value: Ref.ObjectRef<Int?>, private val format: NumberFormat, private val bond: MutableObservableProperty<Int?>): TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Reset first so that blank text, or text that neither parse accepts, yields null.
        value.element = null
        if (text != null && !text.isBlank()) {
            try {
                // NumberFormat.parse reads a leading number and toInt truncates any fraction. For
                // example, "12abc" gives 12, and that value stays because the plain parse below
                // fails.
                value.element = format.parse(text.toString())?.toInt()
            } catch (e: ParseException) {
            }
            // A plain integer parse, when it succeeds, replaces the formatted result
            try {
                value.element = text.toString().toInt()
            } catch (e: NumberFormatException) {
            }
        }
        // Assigning only on change avoids notifying listeners with an equal value.
        if (bond.value != value.element)
            bond.value = value.element
    }
}

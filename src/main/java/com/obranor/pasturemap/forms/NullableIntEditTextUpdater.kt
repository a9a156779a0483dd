/*
 * Writes a nullable Int property into an EditText, formatted with the given NumberFormat, or as
 * empty text for null.
 */
package com.obranor.pasturemap.forms

import android.widget.EditText

import com.lightningkite.kotlin.observable.property.MutableObservableProperty

import java.text.NumberFormat

import kotlin.jvm.internal.Ref

class NullableIntEditTextUpdater(val bond: MutableObservableProperty<Int?>, val value: Ref.ObjectRef<Int?>, val editText: EditText, val format: NumberFormat): (Int?) -> Unit {
    override fun invoke(it: Int?) {
        // The text is rewritten only when the property differs from value, the last number parsed
        // from the field. This way typing that set the property does not reset the text. The
        // argument is ignored and bond.value is read instead.
        if (bond.value != value.element) {
            if (bond.value == null)
                editText.setText("")
            else editText.setText(format.format(bond.value))
        }
    }
}

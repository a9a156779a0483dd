/*
 * Mirrors an observable nullable Double into an EditText, formatting it with the NumberFormat and
 * showing empty text for null.
 */
package com.obranor.pasturemap.forms

import android.widget.EditText
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import java.text.NumberFormat
import kotlin.jvm.internal.Ref

class BoundNullableDoubleUpdater(private val bond:MutableObservableProperty<Double?>, private val value:Ref.ObjectRef<Double?>, private val text: EditText, private val format: NumberFormat): (Double?)->Unit{

    //Received observable - change text with updated value
    override fun invoke(it: Double?) {
        // Reads bond.value, not the argument, and writes nothing while it equals the Double held
        // in the shared Ref.
        if(bond.value != value.element) {
            if(bond.value==null)
                text.setText("")
            else
                text.setText(format.format(bond.value!!))
        }
    }
}

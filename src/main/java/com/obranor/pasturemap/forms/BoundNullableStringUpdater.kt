/*
 * Copies an observable nullable String into an EditText whenever the property notifies.
 */
package com.obranor.pasturemap.forms

import android.widget.EditText
import com.lightningkite.kotlin.observable.property.MutableObservableProperty

class BoundNullableStringUpdater(private val bond:MutableObservableProperty<String?>, private val text: EditText): (String?)->Unit{
    //Received observable - change text with updated value
    override fun invoke(it: String?) {
        // Null leaves the text as it is, and equal text is skipped so setText is not called
        // needlessly.
        if(bond.value != null)
            if(bond.value != text.text.toString())
                text.setText(bond.value)
    }
}

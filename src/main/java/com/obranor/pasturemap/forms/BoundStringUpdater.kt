/*
 * Pushes an observable non-null String into an EditText on each notification.
 */
package com.obranor.pasturemap.forms

import android.widget.EditText
import com.lightningkite.kotlin.observable.property.MutableObservableProperty

class BoundStringUpdater(private val bond:MutableObservableProperty<String>, private val text: EditText): (String)->Unit{
    //Received observable - change text with updated value
    override fun invoke(it: String) {
        // Skipping equal text avoids another setText, which would fire the field's text watchers
        // again.
        if(bond.value != text.text.toString())
            text.setText(bond.value)
    }
}

/*
 * Writes each text change from an EditText into a nullable string property; the before and after
 * callbacks do nothing.
 */
package com.obranor.pasturemap.forms

import android.text.Editable
import android.text.TextWatcher
import com.lightningkite.kotlin.observable.property.MutableObservableProperty

class NullableStringWatcher(private val bond : MutableObservableProperty<String?>) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence leaves the property unchanged, so this watcher never writes null into
        // it.
        if (bond.value != s && s != null) {
            bond.value = s.toString()
        }
    }
}

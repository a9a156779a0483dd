package com.obranor.pasturemap.forms

import android.text.Editable
import android.text.TextWatcher

import com.lightningkite.kotlin.observable.property.MutableObservableProperty

class NullableStringWatcher(private val bond: MutableObservableProperty<String?>): TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Null text leaves the bond untouched; a cleared field stores "", never null.
        if (bond.value != text && text != null)
            bond.value = text.toString()
    }
}

/*
 * Copies the spinner's selected list entry into the observable property. It also raises the shared
 * flag, which tells SpinnerSelectionSync not to push that same value back to the spinner.
 */
package com.obranor.pasturemap.forms

import android.view.View
import android.widget.AdapterView
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import kotlin.jvm.internal.Ref

class SpinnerItemSelectionListener(private val list: List<Any?>, private val indexAlreadySet: Ref.BooleanRef, private val selected: MutableObservableProperty<Any?>) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(p0: AdapterView<*>?) {

    }

    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        println("set to $p2 - ${list[p2]}")
        // The flag must be raised before the property is set, because setting the property
        // triggers the sync.
        indexAlreadySet.element = true
        // Throws if the position is outside the list.
        selected.value = list[p2]
    }
}

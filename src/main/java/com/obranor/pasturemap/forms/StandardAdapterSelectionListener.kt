/*
 * Spinner listener that stores the chosen list item in an observable property. It first raises a
 * shared flag that marks the change as coming from the spinner.
 */
package com.obranor.pasturemap.forms

import android.view.View
import android.widget.AdapterView
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import kotlin.jvm.internal.Ref

internal class StandardAdapterSelectionListener(
        private val list: List<Any?>,
        private val indexAlreadySet: Ref.BooleanRef,
        private val selected: MutableObservableProperty<Any?>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        println("set to $position - ${list[position]}")
        // Raised before the value is set, so code reacting to the change already sees the flag.
        indexAlreadySet.element = true
        selected.value = list[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}

/*
 * Sets the observable to the list element at the spinner index the user picks, after raising a
 * flag that a SpinnerSelectionHandler sharing it reads to skip re-selecting that item.
 */
package com.obranor.pasturemap.forms

import android.view.View
import android.widget.AdapterView
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import kotlin.jvm.internal.Ref

//listens for selection of item in spinner
class SpinnerItemSelectedListener<T>(private val list:List<T>, private val indexAlreadySet:Ref.BooleanRef, private val selected: MutableObservableProperty<T>): AdapterView.OnItemSelectedListener{
    //selected an item in the spinner
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, index: Int, p3: Long) {
        System.out.println("set to " + index + " - " + list[index])
        indexAlreadySet.element = true
        // The index must lie within the list, or list[index] throws.
        selected.value = list[index]
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
    }
}

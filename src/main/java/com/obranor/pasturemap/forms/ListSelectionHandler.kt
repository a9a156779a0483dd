/*
 * Moves a spinner to the position of an observed value in a list. A shared flag lets one update
 * pass without reselecting, and values not in the list reset the spinner.
 */
package com.obranor.pasturemap.forms

import android.widget.Spinner

import kotlin.jvm.internal.Ref

class ListSelectionHandler(private val list: List<Any?>, private val spinner: Spinner, private val indexAlreadySet: Ref.BooleanRef): (Any) -> Unit {
    override fun invoke(value: Any) {
        val index = list.indexOf(value)
        println("selected to $index - $value")
        if (index != -1)
            // A set flag is consumed once instead of moving the selection
            if (!indexAlreadySet.element)
                spinner.setSelection(index)
            else
                indexAlreadySet.element = false
        else
        {
            println("could not find $value")
            // A value missing from the list falls back to the first position.
            spinner.setSelection(0)
        }
    }
}

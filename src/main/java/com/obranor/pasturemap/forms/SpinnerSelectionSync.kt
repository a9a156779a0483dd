/*
 * Moves the spinner to the position of the property's new value. When the flag shows that the
 * change came from the spinner, it only clears the flag.
 */
package com.obranor.pasturemap.forms

import android.widget.Spinner
import kotlin.jvm.internal.Ref

class SpinnerSelectionSync(private val list: List<Any?>, private val spinner: Spinner, private val indexAlreadySet: Ref.BooleanRef) : (Any?)->Unit {
    override fun invoke(p1: Any?) {
        val index = list.indexOf(p1)
        println("selected to $index - $p1")
        // A value that is not in the list resets the spinner to its first entry.
        if (index == -1) {
            println("could not find $p1")
            spinner.setSelection(0)
        } else if (indexAlreadySet.element == false) {
            spinner.setSelection(index)
        } else {
            indexAlreadySet.element = false
        }
    }
}

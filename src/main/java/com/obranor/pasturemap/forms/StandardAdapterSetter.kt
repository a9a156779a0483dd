/*
 * Moves a spinner to the given value's position in the list. If the shared flag shows the spinner
 * itself made the change, it only lowers the flag.
 */
package com.obranor.pasturemap.forms

import android.widget.Spinner
import kotlin.jvm.internal.Ref

internal class StandardAdapterSetter(
        private val list: List<Any?>,
        private val spinner: Spinner,
        private val indexAlreadySet: Ref.BooleanRef
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val index = list.indexOf(it)
        println("selected to $index - $it")
        // indexOf uses equals; for a missing value the spinner falls back to position 0 and the
        // flag is not touched.
        if(index == -1){
            println("could not find $it")
            spinner.setSelection(0)
            return
        }
        if (!indexAlreadySet.element) {
            spinner.setSelection(index)
        } else {
            indexAlreadySet.element = false
        }
    }

}

/*
 * Moves a spinner to the list position of each new observable value, or only clears the shared
 * flag when a user pick already set it.
 */
package com.obranor.pasturemap.forms

import android.widget.Spinner
import kotlin.jvm.internal.Ref

class SpinnerSelectionHandler<T>(private val list:List<T>, private val spinner: Spinner, private val indexAlreadySet:Ref.BooleanRef): (T)->Unit{
    override fun invoke(it: T) {
        val index = list.indexOf(it)
        System.out.println("selected to " + index + " - " + it)
        // A value not in the list selects position 0 and leaves the flag untouched.
        if(index == -1){
            System.out.println("could not find $it")
            spinner.setSelection(0)
            return
        }
        if(!indexAlreadySet.element) {
            spinner.setSelection(index)
        }else{
            //reset
            indexAlreadySet.element = false
        }
    }
}

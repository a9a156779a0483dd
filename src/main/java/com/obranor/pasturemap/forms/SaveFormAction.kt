/*
 * Runs the form's save: it stops if any validation fails, hides the keyboard, and calls vc.save
 * while busy is true.
 */
package com.obranor.pasturemap.forms

import android.view.View
import android.widget.Toast
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.Validation
import com.lightningkite.kotlin.anko.validOrSnackbar
import com.lightningkite.kotlin.observable.property.MutableObservableProperty

internal class SaveFormAction(private val validations: ArrayList<Validation>, private val vc: GrazingCardFormVC) : (View, MutableObservableProperty<Boolean>) -> Unit {
    override fun invoke(button: View, busy: MutableObservableProperty<Boolean>) {
        if(!validations.validOrSnackbar(button)) return
        button.context.hideSoftInput()
        try{
            busy.value = true
            vc.save()
            busy.value = false
        } catch(e: Exception) {
            e.printStackTrace()
            // Busy is reset on failure too, and the error text is shown as a short toast, or the
            // exception's string form when it has no message.
            busy.value = false
            Toast.makeText(button.context, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}

/*
 * Handles the save action: it runs every validation against the layout, then hides the keyboard
 * and saves the form's infrastructure.
 */
package com.obranor.pasturemap.forms

import android.view.View
import com.lightningkite.kotlin.anko.Validation
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.validOrSnackbar
import com.lightningkite.kotlin.observable.property.MutableObservableProperty

internal class InfrastructureFormSaveLambda(private val validations: ArrayList<Validation>, private val vc: InfrastructureFormVC): (View, MutableObservableProperty<Boolean>)->Unit {
    override fun invoke(layoutForm: View, it: MutableObservableProperty<Boolean>) {
        // If validOrSnackbar returns false, the keyboard stays open and nothing is saved.
        if (!validations.validOrSnackbar(layoutForm)) return
        layoutForm.context.hideSoftInput()
        InfrastructureFormVC.save(vc.infrastructure)
    }

}

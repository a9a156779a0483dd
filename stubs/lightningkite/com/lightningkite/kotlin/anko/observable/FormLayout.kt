// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.observable): a vertical form that
// keeps an error (or none) for each of its fields; isPassingObs is true while no field has one. It also carries the
// form's paddings, button style and text field maker.
package com.lightningkite.kotlin.anko.observable

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText

class FormLayout(context: Context) : _LinearLayout(context) {
    val defaultHorizontalPadding = dip(16)
    val defaultVerticalPadding = dip(8)
    val defaultMinimumHeight = dip(48)

    var buttonStyle: Button.() -> Unit = {}

    /** Builds a text field with the given hint resource, running the setup on its edit text. */
    var makeTextField: ViewManager.(hint: Int, setup: EditText.() -> Unit) -> View = { hint, setup ->
        editText {
            setHint(hint)
            setup()
        }
    }

    /** The error message of each field that has one. */
    val errors = HashMap<View, String?>()
    val isPassingObs = StandardObservableProperty(true)

    init {
        orientation = LinearLayout.VERTICAL
    }

    /** Sets the error of the field [view]; null means it passes. */
    fun setFormErrorResource(view: View, error: Int?) {
        errors[view] = error?.let { resources.getString(it) }
        val passing = errors.values.all { it == null }
        if (passing != isPassingObs.value) isPassingObs.value = passing
    }

    /** Tells the user why the form can't be sent. */
    val showFailure: (View, String) -> Unit = { view, message -> view.snackbar(message) }
}

fun ViewManager.formLayout(init: FormLayout.() -> Unit): FormLayout = ankoView({ FormLayout(it) }, 0, init)

package com.obranor.pasturemap.auth

import android.view.View
import android.widget.EditText
import com.lightningkite.kotlin.anko.observable.FormLayout

/**
 * Adds one of the form's text fields (as its makeTextField builds them) with the given hint, and
 * gives its edit text the view id.
 */
fun makeTextFieldWithId(form: FormLayout, id: Int, hint: Int, setup: EditText.() -> Unit): View =
        form.makeTextField(form, hint) {
            this.id = id
            setup()
        }

// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko): form checks. Each Validation
// holds the field it is about, the message to show and a check that is true when the input is valid.
package com.lightningkite.kotlin.anko

import android.view.View

class Validation(val view: View, val message: String, val isValid: () -> Boolean)

fun MutableList<Validation>.quickAdd(view: View, message: String, isValid: () -> Boolean) {
    add(Validation(view, message, isValid))
}

fun MutableList<Validation>.quickAdd(view: View, message: Int, isValid: () -> Boolean) =
        quickAdd(view, view.resources.getString(message), isValid)

/** True when every check passes; otherwise shows the first failing message on [view] and focuses its field. */
fun List<Validation>.validOrSnackbar(view: View): Boolean {
    val failed = firstOrNull { !it.isValid() } ?: return true
    failed.view.requestFocus()
    view.snackbar(failed.message)
    return false
}

/** Wraps [action] so it runs only when [validOrSnackbar] passes for the view it is given. */
fun List<Validation>.validationCheck(action: (View) -> Unit): (View) -> Unit = { view ->
    if (validOrSnackbar(view)) action(view)
}

/*
 * Shows the wrapped view only when the given string equals "other"; any other value hides it with
 * GONE.
 */
package com.obranor.pasturemap.forms

import android.view.View

class OtherFieldVisibility(private val view: View) : (String)->Unit {
    override fun invoke(p1: String) {
        view.visibility = when (p1) {
            "other" -> View.VISIBLE
            else -> View.GONE
        }
    }
}

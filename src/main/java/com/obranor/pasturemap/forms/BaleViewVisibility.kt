/*
 * Shows the wrapped view only when the given string equals "bale"; any other value sets it GONE.
 */
package com.obranor.pasturemap.forms

import android.view.View

class BaleViewVisibility(private val view: View) : (String)->Unit {
    override fun invoke(p1: String) {
        view.visibility = when (p1) {
            "bale" -> View.VISIBLE
            else -> View.GONE
        }
    }
}

/*
 * Dims the wrapped view to half opacity while the date is null, and uses full opacity otherwise.
 */
package com.obranor.pasturemap.forms

import android.view.View
import java.util.Date

class NullDateAlphaBinder(private val view: View) : (Date?)->Unit {
    override fun invoke(p1: Date?) {
        view.alpha = when(p1){
            null -> 0.5f
            else -> 1f
        }

    }
}

/*
 * Enables the wrapped button only while the observed date is non-null.
 */
package com.obranor.pasturemap.forms

import android.widget.Button
import java.util.Date

class ButtonEnabledBinder(private val button: Button): (Date?)->Unit {
    override fun invoke(p1: Date?) {
        button.isEnabled = p1 != null
    }
}

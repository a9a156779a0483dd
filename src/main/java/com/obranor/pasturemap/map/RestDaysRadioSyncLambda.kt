package com.obranor.pasturemap.map

import android.widget.RadioButton

// Checks the rest days radio button while that data layer is active
internal class RestDaysRadioSyncLambda(private val button: RadioButton) : Function1<Int, Unit> {
    override fun invoke(activeDataLayer: Int) {
        // Layer 1 is rest days; any other value unchecks this button.
        button.isChecked = activeDataLayer == 1
    }
}

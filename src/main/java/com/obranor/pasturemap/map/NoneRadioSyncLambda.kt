package com.obranor.pasturemap.map

import android.widget.RadioButton

// Checks the "none" radio button while no data layer is active
internal class NoneRadioSyncLambda(private val button: RadioButton) : Function1<Int, Unit> {
    override fun invoke(activeDataLayer: Int) {
        // Assigning isChecked fires the checked listener only when the state actually changes.
        button.isChecked = activeDataLayer == 0
    }
}

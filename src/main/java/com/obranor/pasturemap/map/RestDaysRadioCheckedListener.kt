/*
 * Selects the rest days data layer when its radio button becomes checked, writing 1 to
 * API.dataLayerObs and to the "active_data_layer" preference, the same key the "none" button sets
 * to 0.
 */
package com.obranor.pasturemap.map

import android.preference.PreferenceManager
import android.widget.CompoundButton
import android.widget.RadioButton
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication

internal class RestDaysRadioCheckedListener(private val button: RadioButton) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        // Uncheck events are ignored; only becoming checked writes a value.
        if (isChecked) {
            API.dataLayerObs.value = 1
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(button.context)
            defaultSharedPreferences.edit().putInt("active_data_layer", 1).apply()
            PastureMapApplication.logEvent("Showed Rest Days data layer")
        }
    }

}

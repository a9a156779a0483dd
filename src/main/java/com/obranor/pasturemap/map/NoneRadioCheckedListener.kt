/*
 * Selects the "none" data layer when its radio button becomes checked: it writes 0 to
 * API.dataLayerObs and to the "active_data_layer" preference, then logs that the rest days layers
 * were hidden.
 */
package com.obranor.pasturemap.map

import android.preference.PreferenceManager
import android.widget.CompoundButton
import android.widget.RadioButton
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication

internal class NoneRadioCheckedListener(private val button: RadioButton) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        // Uncheck events are ignored, so deselecting this button leaves the stored layer
        // unchanged.
        if (isChecked) {
            API.dataLayerObs.value = 0
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(button.context)
            defaultSharedPreferences.edit().putInt("active_data_layer", 0).apply()
            PastureMapApplication.logEvent("Hid Rest Days data layers")
        }
    }

}

/*
 * Keeps the rain gauge data layer in step with its checkbox: each change sets API.rainGaugeObs,
 * stores the boolean under the "rain gauge" preference key, then logs a show or hide event.
 */
package com.obranor.pasturemap.map

import android.preference.PreferenceManager
import android.widget.CheckBox
import android.widget.CompoundButton
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication

internal class RainGaugeCheckedListener(private val checkBox: CheckBox) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The shared value is set first, before the preference write and the log call.
        API.rainGaugeObs.value = isChecked
        val context = checkBox.context
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        defaultSharedPreferences.edit().putBoolean("rain gauge", isChecked).apply()

        if (isChecked)
            PastureMapApplication.logEvent("Showed Rain Gauge data layer")
        else
            PastureMapApplication.logEvent("Hid Rain Gauge data layer")
    }

}

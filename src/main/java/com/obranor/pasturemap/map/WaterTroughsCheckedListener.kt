/*
 * Keeps the water troughs data layer in step with its checkbox: each change sets
 * API.waterTroughsObs, stores the boolean under the "water trough" preference key, then logs a
 * show or hide event.
 */
package com.obranor.pasturemap.map

import android.preference.PreferenceManager
import android.widget.CheckBox
import android.widget.CompoundButton
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication

internal class WaterTroughsCheckedListener(private val checkBox: CheckBox) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        API.waterTroughsObs.value = isChecked
        val context = checkBox.context
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The key contains a space and must match exactly wherever this preference is read back.
        defaultSharedPreferences.edit().putBoolean("water trough", isChecked).apply()

        if (isChecked)
            PastureMapApplication.logEvent("Showed Water Troughs data layer")
        else
            PastureMapApplication.logEvent("Hid Water Troughs data layer")
    }

}

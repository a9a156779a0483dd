/*
 * Keeps the other infrastructure data layer in step with its checkbox: each change sets
 * API.otherInfrastructureObs, stores the boolean under the "other" preference key, then logs a
 * show or hide event.
 */
package com.obranor.pasturemap.map

import android.preference.PreferenceManager
import android.widget.CheckBox
import android.widget.CompoundButton
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication

internal class OtherInfrastructureCheckedListener(private val checkBox: CheckBox) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        API.otherInfrastructureObs.value = isChecked
        val context = checkBox.context
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        defaultSharedPreferences.edit().putBoolean("other", isChecked).apply()

        // The log text is picked from the new checked state, not the previous one.
        if (isChecked)
            PastureMapApplication.logEvent("Showed Other Infrastructure data layer")
        else
            PastureMapApplication.logEvent("Hid Other Infrastructure data layer")
    }

}

/*
 * Keeps the gates data layer in step with its checkbox: each change sets API.gatesObs, stores the
 * same boolean under the "gate" preference key, then logs whether the layer was shown or hidden.
 */
package com.obranor.pasturemap.map

import android.preference.PreferenceManager
import android.widget.CheckBox
import android.widget.CompoundButton
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication

internal class GatesCheckedListener(private val checkBox: CheckBox) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        API.gatesObs.value = isChecked
        val context = checkBox.context
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // apply() queues the write without blocking the UI thread.
        defaultSharedPreferences.edit().putBoolean("gate", isChecked).apply()

        if (isChecked)
            PastureMapApplication.logEvent("Showed Gates data layer")
        else
            PastureMapApplication.logEvent("Hid Gates data layer")
    }

}

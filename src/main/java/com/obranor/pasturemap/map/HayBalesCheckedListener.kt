/*
 * Keeps the hay bales data layer in step with its checkbox: each change sets API.hayBalesObs,
 * stores the same boolean under the "bale" preference key, then logs whether the layer was shown
 * or hidden.
 */
package com.obranor.pasturemap.map

import android.preference.PreferenceManager
import android.widget.CheckBox
import android.widget.CompoundButton
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication

internal class HayBalesCheckedListener(private val checkBox: CheckBox) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        API.hayBalesObs.value = isChecked
        // The checkbox's own context locates the default preferences file.
        val context = checkBox.context
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        defaultSharedPreferences.edit().putBoolean("bale", isChecked).apply()

        if (isChecked)
            PastureMapApplication.logEvent("Showed Haybales data layer")
        else
            PastureMapApplication.logEvent("Hid Hay Bales data layer")
    }

}

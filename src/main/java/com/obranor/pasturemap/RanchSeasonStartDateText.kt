/*
 * Shows the current ranch's season start date on button, or a no-date message when none is set;
 * the Boolean argument is ignored.
 */
package com.obranor.pasturemap

import android.widget.Button
import com.obranor.pasturemap.util.SyncHelper
import java.text.SimpleDateFormat
import java.util.Locale
import org.jetbrains.anko.textResource

internal class RanchSeasonStartDateText(private val button: Button) : (Boolean) -> Unit {

    override fun invoke(b: Boolean) {
        val seasonStartDate = SyncHelper.ranchObs.value!!.seasonStartDate
        if (seasonStartDate == null) {
            button.textResource = R.string.no_date_set
        } else {
            // The US locale keeps month abbreviations in English on every device.
            button.text = SimpleDateFormat("MMM d, yyyy", Locale.US).format(seasonStartDate)
        }
    }
}

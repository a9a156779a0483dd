/*
 * Applies an install date preset. It moves the shared minimum install date, clears an install date
 * that falls before that minimum, and sets a new click listener on the date button.
 */
package com.obranor.pasturemap.forms

import android.widget.Button
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.util.endOfDay
import java.util.Date
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoContext

internal class InstallDatePresetLambda(private val minInstallDate: Ref.ObjectRef<Date>, private val vc: InfrastructureFormVC, private val button: Button, private val ui: AnkoContext<VCActivity>, private val maxInstallDate: Date) : (String) -> Unit {
    override fun invoke(preset: String) {
        // "bale" takes the current season's start, or the epoch when there is no season; every
        // other preset takes the epoch.
        minInstallDate.element = when (preset) {
            "bale" -> Date(TabsVC.currentSeason?.startDate?.time ?: 0L)
            else -> Date(0L)
        }

        //Clear an install date that lies before the new minimum date

        if (minInstallDate.element!!.after(vc.installDateObs.value ?: Date(endOfDay()))) {
            // When no install date is set, the minimum is compared with endOfDay() instead, so a
            // season that starts after today also reaches this line.
            vc.installDateObs.value = null
        }

        // The listener reads the minimum through the shared reference each time it is clicked.
        button.setOnClickListener(InstallDateClickListener(1000, ui, minInstallDate, maxInstallDate, vc))
    }
}

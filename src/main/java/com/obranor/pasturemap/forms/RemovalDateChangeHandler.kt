/*
 * Reacts to a new install date. It recomputes the earliest allowed removal date and clears a
 * removal date that no longer fits. It then attaches a new click listener to the date button with
 * the updated bounds.
 */
package com.obranor.pasturemap.forms

import android.widget.Button
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.util.endOfDay
import java.util.Date
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoContext

class RemovalDateChangeHandler(
    private val minRemovalDate: Ref.ObjectRef<Date>,
    private val vc: InfrastructureFormVC,
    private val button: Button,
    private val ui: AnkoContext<VCActivity>,
    private val maxRemovalDate: Date
) : (Date?)->Unit {
    override fun invoke(p1: Date?) {
        // Removal must be at least one minute after the install date
        minRemovalDate.element =
                if (p1 != null)
                    // Example: an install at 10:00:00 gives a minimum of 10:01:00; with no install
                    // value set, the minimum is epoch 0.
                    Date(vc.installDateObs.value?.let { it.time + 60_000L} ?: 0L)
                else
                    Date(0)
        when{
            p1 != null -> {
                // Clears the removal date when the new date is after it, or after endOfDay() when
                // no removal date is set.
                if(p1.after(vc.removalDateObs.value ?: Date(endOfDay()))){
                    vc.removalDateObs.value = null
                }
            }
            else -> {
                vc.removalDateObs.value = null
            }
        }
        // A new listener is built on each call, so its cooldown timer starts again from zero.
        button.setOnClickListener(CooldownDateClickListener(1000, ui, minRemovalDate, maxRemovalDate, vc))
    }
}

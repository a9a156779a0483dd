/*
 * Schedules a dialog two seconds after being called with both flags true, then clears the
 * first-pasture flag. Any other combination does nothing.
 */
package com.obranor.pasturemap.map

import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import org.jetbrains.anko.AnkoContext

class ShowNoStuffOnFirstPasture(
    private val view: View,
    private val vc: MapVC,
    private val ui: AnkoContext<VCActivity>
) : (Boolean, Boolean) -> Unit {
    override fun invoke(maps: Boolean, firstPasture: Boolean) {
        if (maps && firstPasture) {
            // The dialog runs 2000 ms later through the view's message queue and receives both the
            // UI context and the view.
            view.postDelayed({ vc.showNoStuffDialog(ui, view) }, 2000)
            // The flag is cleared at once, while the dialog is still waiting out its delay.
            vc.addedFirstPasture.value = false
        }
    }
}

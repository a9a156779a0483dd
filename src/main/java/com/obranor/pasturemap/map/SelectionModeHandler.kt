package com.obranor.pasturemap.map

import android.view.View
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.models.Pasture

class SelectionModeHandler(
    private val view: View,
    private val vc: MapVC
) : (Any?) -> Unit {
    override fun invoke(changed: Any?) {
        // Switches the map mode on the UI thread whenever the selection changes, by the selection
        // as it is then (a mode set in between has already stored it in lastSelected)
        view.post {
            val selected = vc.selectedObs.value
            when (selected) {
                null -> vc.viewAllMode()
                is Pasture -> {
                    // A pasture without ranchUuid enters edit mode even when reselected; the other
                    // types switch only when the selection changes.
                    if (selected.ranchUuid == null) vc.editMode() else if (vc.lastSelected != selected) vc.viewPastureMode()
                }
                is Herd -> {
                    if (vc.lastSelected != selected) vc.viewHerdMode()
                }
                is Infrastructure -> {
                    if (vc.lastSelected != selected) vc.viewInfrastructureMode()
                }
                is List<*> -> if (vc.lastSelected != selected) vc.viewHerdsMode()
            }
            // Stored after switching so the next call compares against it; null and unmatched
            // types are stored too.
            vc.lastSelected = selected
        }
    }
}

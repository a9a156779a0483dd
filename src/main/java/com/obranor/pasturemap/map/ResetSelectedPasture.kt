/*
 * Replaces the map's current selection with a freshly constructed default Pasture.
 */
package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Pasture

class ResetSelectedPasture(
    private val vc: MapVC
) : () -> Unit {
    override fun invoke() {
        vc.selectedObs.value = Pasture()
    }
}

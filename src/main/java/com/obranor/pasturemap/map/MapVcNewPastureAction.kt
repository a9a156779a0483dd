package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Pasture

internal class MapVcNewPastureAction(private val mapVc: MapVC) : () -> Unit {
    override fun invoke() {
        // Replaces the selection with a new default Pasture.
        mapVc.selectedObs.value = Pasture()
    }
}

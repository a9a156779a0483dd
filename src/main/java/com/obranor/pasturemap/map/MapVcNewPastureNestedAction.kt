package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Pasture

internal class MapVcNewPastureNestedAction(private val mapVc: MapVC) : () -> Unit {
    /**
     * Replaces the selection with a new default Pasture.
     */
    override fun invoke() {
        mapVc.selectedObs.value = Pasture()
    }
}

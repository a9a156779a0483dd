/*
 * Pops the top of the view-controller stack. It then either selects the chosen pasture on the map
 * controller or, when the union holds a location instead, asks MapVC to go to that point.
 */
package com.obranor.pasturemap.map

import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.util.Union

internal class UnionSelectionHandler(private val stack: VCStack, private val vc: MapVC) : (Union<Pasture, LatLng>) -> Unit{
    override fun invoke(union: Union<Pasture, LatLng>) {
        stack.pop()
        if(union.isPrimary){
            vc.selectedObs.value = union.primary
        } else {
            MapVC.requestGoto(union.secondary)
        }
    }
}

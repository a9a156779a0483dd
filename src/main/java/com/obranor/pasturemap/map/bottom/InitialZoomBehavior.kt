/*
 * Animates the map camera to frame the selected pasture each time selectedPastureObs emits one
 * whose polygon has coordinates. The binding is made through behaviorLifecycle during setup. Each
 * accepted emission waits 100 ms on the view, then fetches the map asynchronously before moving
 * the camera. If fitting the polygon throws, the exception is printed and the camera is centered
 * on the polygon's first coordinate instead.
 */
package com.obranor.pasturemap.map.bottom

import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapView
import com.obranor.pasturemap.map.behaviors.MapBehavior
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.util.cameraUpdateFromPoints
import org.jetbrains.anko.dip

class InitialZoomBehavior(
    private val selectedPastureObs:ObservableProperty<Pasture?>,
    private val isHerdSelected:Boolean = false
):MapBehavior{
    override var isSetUp: Boolean = false
    override var mapView: MapView? = null
    override val onMapBehaviorSetup: MutableCollection<()->Unit> = ArrayList()
    override val onMapBehaviorDispose: MutableCollection<()->Unit> = ArrayList()

    override fun setup(mapView:MapView) {
        super.setup(mapView)
        behaviorLifecycle.bind(selectedPastureObs){ pasture ->
            if(pasture?.polygon?.coordinates?.isNotEmpty() == true) {
                mapView.postDelayed({
                    mapView.getMapAsync { map ->
                        try {
                            // With a herd selected, the fit uses one 96 dp padding. Otherwise it
                            // passes four paddings of 96, 192, 96 and 8 dp.
                            if (isHerdSelected)
                                map.animateCamera(
                                    cameraUpdateFromPoints(
                                        mapView,
                                        pasture.polygon!!.coordinates,
                                        mapView.context.dip(96)
                                    )
                                )
                            else
                                map.animateCamera(
                                    cameraUpdateFromPoints(
                                        mapView,
                                        pasture.polygon!!.coordinates,
                                        mapView.context.dip(96),
                                        mapView.context.dip(192),
                                        mapView.context.dip(96),
                                        mapView.context.dip(8)
                                    )
                                )
                        }
                        catch (e:Exception){
                            e.printStackTrace()
                            map.animateCamera(
                                CameraUpdateFactory.newLatLng(
                                    pasture.polygon!!.coordinates.first()
                                )
                            )
                        }
                    }
                }, 100L)
            }
        }
    }
}

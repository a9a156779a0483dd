/*
 * Recenters the map camera on each non-null point emitted by pointObs, bound through
 * behaviorLifecycle during setup. Each move waits 10 ms on the view and then fetches the map
 * asynchronously.
 */
package com.obranor.pasturemap.map.bottom

import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.obranor.pasturemap.map.behaviors.MapBehavior

class InitialZoomBehaviorPoint(
    private val pointObs:ObservableProperty<LatLng?>
):MapBehavior{
    override var isSetUp: Boolean = false
    override var mapView: MapView? = null
    override val onMapBehaviorSetup: MutableCollection<()->Unit> = ArrayList()
    override val onMapBehaviorDispose: MutableCollection<()->Unit> = ArrayList()

    override fun setup(mapView:MapView) {
        super.setup(mapView)
        behaviorLifecycle.bind(pointObs){ point ->
            if(point != null) {
                mapView.postDelayed({
                    mapView.getMapAsync { map ->
                        try {
                            // newLatLng moves only the camera target and keeps the current zoom.
                            map.animateCamera(
                                CameraUpdateFactory.newLatLng(
                                    point
                                )
                            )
                        }
                        catch (e:Exception){
                            // Unlike the pasture version there is no fallback move, so a failed
                            // move is only printed.
                            e.printStackTrace()
                        }
                    }
                }, 10L)
            }
        }
    }
}

package com.obranor.pasturemap.ui

import android.view.ViewManager
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.lifecycle.LifecycleListener
import com.lightningkite.kotlin.lifecycle.listen
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMapOptions
import org.jetbrains.anko.custom.ankoView

/**
 * Builds a Mapbox map view and passes it the lifecycle it needs: created at once, started and
 * resumed while it is on screen and the activity is started, paused and stopped when either ends,
 * and destroyed when the view controller throws its view away.
 */
fun ViewManager.mapboxMapView(
        vc: AnkoViewController,
        activity: VCActivity,
        options: MapboxMapOptions,
        init: MapView.() -> Unit
): MapView = ankoView({ MapView(it, options) }, 0) {
    val mapView = this
    mapView.onCreate(null)
    val start = {
        mapView.onStart()
        mapView.onResume()
    }
    val stop = {
        mapView.onPause()
        mapView.onStop()
    }
    lifecycle.connect(object : LifecycleListener {
        override fun onStart() = start()
        override fun onStop() = stop()
    })
    lifecycle.listen(activity.onStart, start)
    lifecycle.listen(activity.onStop, stop)
    vc.onUnmake.add { mapView.onDestroy() }
    init()
}

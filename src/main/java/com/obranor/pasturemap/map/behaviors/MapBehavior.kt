/*
 * Sets a shared contract for map interaction modes: no-op default handlers, wiring from Mapbox
 * listeners to those handlers, and a setup/teardown cycle. attach routes map clicks, move ends and
 * marker clicks to the overridable handlers. setup and unsetup flip isSetUp and drain the
 * callbacks queued in onMapBehaviorSetup and onMapBehaviorDispose. behaviorLifecycle fills those
 * queues, so lifecycle listeners start when the behavior is set up and stop when it is torn down.
 * handleRestDaysFillColors picks a pasture polygon's fill from its rest days.
 */
package com.obranor.pasturemap.map.behaviors

import android.graphics.Color
import com.google.gson.internal.LinkedTreeMap
import com.lightningkite.kotlin.anko.getColorCompat
import com.lightningkite.kotlin.lifecycle.LifecycleConnectable
import com.lightningkite.kotlin.lifecycle.LifecycleListener
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.PolygonOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch

interface MapBehavior {

    var mapView: MapView?
    var isSetUp: Boolean

    /**
     * Callbacks here run once, at the next setup or unsetup respectively, and are then dropped, so
     * implementers must supply mutable collections.
     */
    val onMapBehaviorSetup: MutableCollection<() -> Unit>
    val onMapBehaviorDispose: MutableCollection<() -> Unit>

    fun attach(map: MapboxMap, ranch: Ranch) {
        // The marker click result comes from onMarkerClick, which defaults to true.
        map.setOnMarkerClickListener {
            onMarkerClick(map, it)
        }
        map.addOnMoveListener(object : MapboxMap.OnMoveListener {
            override fun onMove(detector: MoveGestureDetector) {
            }

            override fun onMoveBegin(detector: MoveGestureDetector) {
            }

            // Only the end of a move gesture is reported, so onMapScroll runs once per gesture
            // rather than on every move update.
            override fun onMoveEnd(detector: MoveGestureDetector) {
                onMapScroll(map)
            }
        })

        map.addOnMapClickListener {
            onMapClick(map, it)
            // Returning true reports the click as handled after onMapClick runs.
            true
        }
    }

    fun onMapClick(map: MapboxMap, position: LatLng) {}
    fun onMapScroll(map: MapboxMap) {}
    fun onMarkerClick(map: MapboxMap, marker: Marker): Boolean = true
    fun onPolygonClick(map: MapboxMap, pasture: Pasture) {}
    fun onPolylineClick(map: MapboxMap, line: Polyline) {}
    fun onMarkerDragStart(map: MapboxMap, marker: Marker) {}
    fun onMarkerDrag(map: MapboxMap, marker: Marker) {}
    fun onMarkerDragEnd(map: MapboxMap, marker: Marker) {}

    val behaviorLifecycle: LifecycleConnectable
        get() = object : LifecycleConnectable {
            override fun connect(listener: LifecycleListener) {
                if (isSetUp) listener.onStart()
                else onMapBehaviorSetup.add {
                    listener.onStart()
                }
                onMapBehaviorDispose.add {
                    listener.onStop()
                }
            }
        }


    fun setup(mapView: MapView) {
        this.mapView = mapView
        // isSetUp turns true before the queued callbacks run, so a listener connected from inside
        // one starts directly instead of being added to the collection being iterated.
        isSetUp = true
        onMapBehaviorSetup.forEach { it() }
        onMapBehaviorSetup.clear()
    }

    fun unsetup() {
        this.mapView = null
        isSetUp = false
        // Stop callbacks run with mapView already null and isSetUp false.
        onMapBehaviorDispose.forEach { it() }
        onMapBehaviorDispose.clear()
    }


    /**
     * Takes the fill from the user's settings when they can be read, and otherwise from built-in
     * day ranges; negative rest days are handled apart.
     */
    fun handleRestDaysFillColors(
            mapView: MapView,
            restDays: Int,
            polygonOptions: PolygonOptions,
            pasture: Pasture
    ) {
        if (restDays >= 0) {
            if (API.user !== null) {
                try {
                    // TODO: create data class for this
                    val userColorScheme =
                            (((API.user!!.settings as LinkedTreeMap<*, *>)["defaultPropertyColorSchemeValues"] as LinkedTreeMap<*, *>)["recoveryDays"] as LinkedTreeMap<*, *>)
                    // A missing key, wrong type or unparseable color string throws somewhere in
                    // this block and lands in the catch, which uses the built-in ranges.
                    val startDays = userColorScheme["lowVal"] as Double
                    val stopDays = userColorScheme["highVal"] as Double
                    val startColor = userColorScheme["lowColor"] as String
                    val midColor = userColorScheme["midColor"] as String
                    val stopColor = userColorScheme["highColor"] as String
                    // Bounds are inclusive: with lowVal 30 and highVal 60, 45 rest days gets
                    // midColor, 10 gets lowColor and 90 gets highColor.
                    if (restDays.toDouble() in startDays..stopDays) {
                        polygonOptions.fillColor(Color.parseColor(midColor))
                    } else if (restDays.toDouble() < startDays) {
                        polygonOptions.fillColor(Color.parseColor(startColor))
                    } else {
                        polygonOptions.fillColor(Color.parseColor(stopColor))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Built-in ranges: 0–29 days low, 30–60 mid, above 60 high.
                    when (restDays) {
                        in 30..60 -> polygonOptions.fillColor(
                                mapView.resources.getColorCompat(R.color.colorRestDaysMid)
                        )
                        in 0..29 -> polygonOptions.fillColor(
                                mapView.resources.getColorCompat(R.color.colorRestDaysLow)
                        )
                        else -> polygonOptions.fillColor(
                                mapView.resources.getColorCompat(R.color.colorRestDaysHigh)
                        )
                    }
                }
            } else {
                // Same built-in ranges when API.user is null.
                when (restDays) {
                    in 30..60 -> polygonOptions.fillColor(
                            mapView.resources.getColorCompat(R.color.colorRestDaysMid)
                    )
                    in 0..29 -> polygonOptions.fillColor(
                            mapView.resources.getColorCompat(R.color.colorRestDaysLow)
                    )
                    else -> polygonOptions.fillColor(
                            mapView.resources.getColorCompat(R.color.colorRestDaysHigh)
                    )
                }
            }
        } else {
            // Negative rest days: a pasture with active subdivisions is left transparent,
            // otherwise it is gray.
            if (pasture.hasActiveSubdivisions) {
                polygonOptions.fillColor(Color.TRANSPARENT)
            } else {
                polygonOptions.fillColor(
                        mapView.resources.getColorCompat(R.color.gray)
                )
            }
        }
    }
}

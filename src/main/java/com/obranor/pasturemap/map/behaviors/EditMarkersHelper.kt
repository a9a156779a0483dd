/*
 * Lets the user drag map markers onto an on-screen delete target, and finds where a tapped point
 * belongs in a vertex list. setup must run first so the helper has a MapView and a pixels-per-dp
 * scale. Each drag event then measures the marker's screen distance to deletePoint and publishes a
 * 0–1 closeness in willDeleteMarkerObs, and the drag-end call reads that value to decide deletion.
 * calculateInsertionPoint works on its own: it projects coordinates to screen pixels and picks the
 * nearest segment.
 */
package com.obranor.pasturemap.map.behaviors

import android.graphics.Point
import android.util.Log
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.math.Line
import com.obranor.pasturemap.math.distanceTo
import com.obranor.pasturemap.math.toPointF
import org.jetbrains.anko.dip

class EditMarkersHelper(
        val updateDeletePoint: Point.(MapView) -> Unit = { }
) {

    var mapView: MapView? = null

    val deletePoint = Point(0, 0)

    // Pixels per dp; stays 2 until setup replaces it.
    var dip = 2f

    fun setup(mapView: MapView) {
        this.mapView = mapView
        mapView.context.apply {
            // dip(10) returns whole pixels, so dividing by 10 keeps one decimal of the density,
            // e.g. 27 px gives 2.7.
            dip = dip(10) / 10f
        }
    }

    // Delete closeness from 0 (far) to 1 (on the target), written on each drag event.
    val willDeleteMarkerObs: MutableObservableProperty<Float> = StandardObservableProperty(0f)
    val draggingMarkerObs: MutableObservableProperty<Marker?> = StandardObservableProperty<Marker?>(null)

    fun onMarkerDragStart(marker: Marker) {
        draggingMarkerObs.value = marker
    }

    fun onMarkerDrag(map: MapboxMap, marker: Marker) {
        // Closeness is 0 beyond 48 dp, 1 within 24 dp and linear between: with dip 2, a distance
        // of 72 px gives (96 - 72) / 48 = 0.5.
        val distance = 48 * dip - distanceToDeletePoint(map, marker).toFloat()
        val onDeletePercent = (distance / (24 * dip)).coerceIn(0f..1f)

        willDeleteMarkerObs.value = onDeletePercent


        // Swaps the dragged marker's icon whenever the application has a first-pin icon.
        PastureMapApplication.firstPinDescriptor?.let {
            marker.icon = it
        }
    }

    private fun distanceToDeletePoint(map: MapboxMap, marker: Marker): Double {
        val mapView = mapView ?: kotlin.run {
            Log.e("EditMarkersHelper", "map view is null")
            // A huge distance clamps the closeness to 0, so no deletion is signalled.
            return 999999.0
        }
        updateDeletePoint(deletePoint, mapView)

        val swipeToDeleteLocation = intArrayOf(0, 0)
        // The projection gives coordinates inside the map view; adding the view's on-screen
        // position puts the marker in the same screen space as deletePoint.
        mapView.getLocationOnScreen(swipeToDeleteLocation)
        val swipeToDeleteOffset =
                swipeToDeleteLocation[0] to swipeToDeleteLocation[1]

        val screen = map.projection.toScreenLocation(marker.position)

        val screenX = screen.x + swipeToDeleteOffset.first
        val screenY = screen.y + swipeToDeleteOffset.second
        return deletePoint.toPointF().distanceTo(Point(screenX.toInt(), screenY.toInt()).toPointF()).toDouble()
    }

    fun onMarkerDragEndShouldDelete(): Boolean {
        draggingMarkerObs.value = null
        // More than 0.5 means the marker ended within 36 dp of the target; the closeness is reset
        // only when a deletion is reported.
        if (willDeleteMarkerObs.value > 0.5f) {
            willDeleteMarkerObs.value = 0f
            return true
        } else {
            return false
        }
    }


    // Returns the list index at which latLng should be inserted, comparing in screen pixels so
    // nearness matches what the user sees. Empty input gives 0, and a single point gives 1, which
    // places the new point after it.
    fun calculateInsertionPoint(map: MapboxMap, coordinates: List<LatLng>, closed: Boolean, latLng: LatLng): InsertionPointResult {
        val result = InsertionPointResult()
        if (coordinates.isEmpty()) return result
        val newScreenPoint = map.projection.toScreenLocation(latLng)
        val screenPoints = coordinates.map { map.projection.toScreenLocation(it) }

        val startScreen = screenPoints.first()
        var boundedDistance2 = Float.MAX_VALUE
        var unboundedDistance2 = Float.MAX_VALUE
        if (coordinates.size == 1) {
            result.index = 1
            return result
        } else {
            for (index in (1 until coordinates.size)) {
                val lineResult = newScreenPoint.distanceTo(Line(screenPoints[index - 1], screenPoints[index]))
                // Keeps the segment with the smallest bounded distance, breaking ties by unbounded
                // distance; strict comparisons let the earlier segment win an exact tie. Example:
                // for points A, B, C and a tap beside the middle of B–C, index 2 puts it between B
                // and C.
                if (lineResult.boundedDistanceSquared < boundedDistance2 ||
                        (lineResult.boundedDistanceSquared == boundedDistance2 && lineResult.unboundedDistanceSquared < unboundedDistance2)
                ) {
                    boundedDistance2 = lineResult.boundedDistanceSquared
                    unboundedDistance2 = lineResult.unboundedDistanceSquared
                    // A ratio below 0 or above 1 means the point lies before the segment start or
                    // past its end; past the last point of a closed shape wraps to 0.
                    if (lineResult.ratio < 0.0) {
                        result.index = index - 1
                    } else if (lineResult.ratio > 1.0) {
                        result.index = index + 1
                        if (closed && result.index == coordinates.size) result.index = 0
                    } else {
                        result.index = index
                    }
                }
            }
            // A closed shape also checks the edge from the last point back to the first, which can
            // override the choice made among the other segments.
            if (closed) {
                val last = screenPoints.last()
                val lineResult = newScreenPoint.distanceTo(Line(last, startScreen))
                if (lineResult.boundedDistanceSquared < boundedDistance2 ||
                        (lineResult.boundedDistanceSquared == boundedDistance2 && lineResult.unboundedDistanceSquared < unboundedDistance2)
                ) {
                    if (lineResult.ratio < 0.0) {
                        result.index = screenPoints.size - 1
                    } else if (lineResult.ratio > 1.0) {
                        result.index = 1
                    } else {
                        // Index 0 puts the point before the first vertex, which on a closed ring
                        // is between the last and first.
                        result.index = 0
                    }

                }
            }

            return result
        }
    }

    // Mutable holder for the chosen index, which defaults to 0.
    class InsertionPointResult(var index: Int = 0)

}

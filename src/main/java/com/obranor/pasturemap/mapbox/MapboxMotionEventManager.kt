/*
 * Turns raw touch events on a Mapbox MapView into marker taps, map taps and marker drags, and
 * passes each one to a MapBehavior. The two setup methods each install a touch listener that
 * replaces whatever listener was there before. The first works over a plain marker list. The
 * second works over markers mapped to Infrastructure, and only while editing. Both listeners share
 * the gesture state held in companion fields: ACTION_DOWN records the time and position and picks
 * the nearest marker, ACTION_MOVE repositions that marker, and ACTION_UP chooses between a tap and
 * a drag end and then clears the state. unsetup installs a listener that consumes nothing.
 */
package com.obranor.pasturemap.mapbox

import android.graphics.PointF
import android.view.MotionEvent
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.map.behaviors.MapBehavior
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.util.distance
import java.util.Calendar
import java.util.WeakHashMap

/**
 * Holds no instance state: all fields live in the companion, so only one gesture is tracked at a
 * time across every map that uses these methods.
 */
class MapboxMotionEventManager {
    companion object {
        /**
         * Milliseconds, compared against the difference of two Calendar timeInMillis readings
         * taken at down and at up or move.
         */
        private const val clickDurationThreshold = 150
        /**
         * Used only by the annotation handler, and measured in the units returned by the shared
         * distance helper.
         */
        private const val dragDistanceThreshold = 5
        /**
         * Serves twice: at down, as the radius for picking a marker to drag, and at up, as the
         * radius for a marker tap.
         */
        private const val markerTapThreshold = 30
        private var startClickTime: Long = 0L
        /**
         * Set only at down when a marker lies within markerTapThreshold; every move event needs it
         * before it will drag.
         */
        private var allowMarkerDrag = false
        private var draggableMarker: Marker? = null
        /**
         * The down position, read only by the annotation handler's up branch to measure how far
         * the finger travelled.
         */
        private var eventX: Float = 0f
        private var eventY: Float = 0f
        /**
         * Set by a second finger going down and cleared when an up is handled; while it is set,
         * move events never drag, so a pinch or two-finger pan reaches the map instead.
         */
        private var panGesture = false
        /**
         * Reset at every handled down and set by the first move that repositions a marker; the up
         * branch reads it to tell a real drag from a long press.
         */
        private var markerDragged = false

        /**
         * A null ranch counts as editable in both the move and up checks, so dragging is allowed
         * when no ranch is given.
         */
        fun handleMarkerMotionEvents(
            ranch: Ranch?,
            mapBehavior: MapBehavior,
            map: MapboxMap,
            mapView: MapView,
            markers: List<Marker>
        ) {
            // The try covers only installing the listener; exceptions thrown later inside the
            // listener at touch time are not caught here.
            try {
                // Returning true consumes the event; returning false lets the MapView's own
                // gesture handling run, which is how panning and zooming keep working.
                mapView.setOnTouchListener { _, event ->
                    event?.let {
                        when (it.actionMasked) {
                            MotionEvent.ACTION_POINTER_DOWN -> {
                                panGesture = true
                            }
                            MotionEvent.ACTION_DOWN -> {
                                val screenPoint = PointF(it.x, it.y)
                                startClickTime = Calendar.getInstance().timeInMillis
                                allowMarkerDrag = false
                                draggableMarker = null
                                markerDragged = false

                                eventX = it.x
                                eventY = it.y

                                // The state above has already been reset, so a later up still
                                // measures the tap time even when there are no markers.
                                if (markers.isEmpty()) return@setOnTouchListener false

                                // Nearest-marker search: if the markers are at distances 40, 12
                                // and 25, the loop keeps the one at 12, and since 12 < 30 it
                                // becomes draggable.
                                var clickedMarker = markers.first()
                                var shortestDistance = Float.MAX_VALUE

                                for (marker in markers) {
                                    val markerScreenPostion = map.projection.toScreenLocation(marker.position)
                                    val distance = distance(
                                        markerScreenPostion.x, markerScreenPostion.y,
                                        screenPoint.x, screenPoint.y, mapView
                                    )

                                    if (distance < shortestDistance) {
                                        shortestDistance = distance
                                        clickedMarker = marker
                                    }
                                }

                                if (shortestDistance < markerTapThreshold) {
                                    allowMarkerDrag = true
                                    draggableMarker = clickedMarker
                                }
                            }
                            MotionEvent.ACTION_UP -> {
                                // A down at time t and an up at t+120 counts as a tap; an up at
                                // t+200 goes to the drag-end branch.
                                if (Calendar.getInstance().timeInMillis - startClickTime < clickDurationThreshold) {
                                    if (markers.isNotEmpty()) {
                                        // The tap goes to the first marker in list order that lies
                                        // within the threshold, which is not always the nearest
                                        // one.
                                        for (marker in markers) {
                                            val markerScreenPostion = map.projection.toScreenLocation(marker.position)
                                            val distance = distance(
                                                it.x, it.y,
                                                markerScreenPostion.x, markerScreenPostion.y,
                                                mapView
                                            )
                                            if (distance < markerTapThreshold) {
                                                mapBehavior.onMarkerClick(map, marker)

                                                allowMarkerDrag = false
                                                draggableMarker = null
                                                panGesture = false
                                                return@setOnTouchListener true
                                            }
                                        }
                                    }

                                    // No marker was within reach, so the screen point is converted
                                    // to a LatLng and reported as a map click.
                                    val clickPoint = map.projection.fromScreenLocation(PointF(it.x, it.y))
                                    mapBehavior.onMapClick(map, clickPoint)
                                } else if ((ranch == null || ranch.isEditable) && draggableMarker != null && markerDragged) {
                                    mapBehavior.onMarkerDragEnd(map, draggableMarker!!)
                                }

                                allowMarkerDrag = false
                                draggableMarker = null
                                panGesture = false
                                return@setOnTouchListener true
                            }
                            MotionEvent.ACTION_MOVE -> {
                                // Moves within the first 150 ms fail this check and return false,
                                // so a quick swipe that starts on a marker pans the map instead.
                                val timeToClick = Calendar.getInstance().timeInMillis - startClickTime

                                if (!markers.isEmpty() && allowMarkerDrag && draggableMarker != null
                                    && !panGesture && (ranch == null || ranch.isEditable)
                                    && timeToClick > clickDurationThreshold)
                                {
                                    // Screen y grows downward, so the marker is placed 100 pixels
                                    // above the touch point instead of under the finger.
                                    val offsetPoint = PointF(it.x, it.y - 100f)
                                    draggableMarker!!.position = map.projection.fromScreenLocation(offsetPoint)
                                    markerDragged = true

                                    // The start and drag callbacks both fire on every qualifying
                                    // move, not only on the first one.
                                    mapBehavior.onMarkerDragStart(map, draggableMarker!!)
                                    mapBehavior.onMarkerDrag(map, draggableMarker!!)

                                    panGesture = false
                                    return@setOnTouchListener true
                                }
                            }

                        }
                    }
                    // The down branch falls through to here, so downs are never consumed and the
                    // map still sees the start of every gesture; cancel events land here too.
                    return@setOnTouchListener false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * While editingInfrastructures is false, down, up and move all return false without
         * touching the shared state; a pointer down still sets panGesture.
         */
        fun handleAnnotationMotionEvents(
            ranch: Ranch,
            mapBehavior: MapBehavior,
            map: MapboxMap,
            mapView: MapView,
            markerMap: WeakHashMap<Marker, Infrastructure>,
            selectedObs: MutableObservableProperty<Infrastructure?>,
            editingInfrastructures: Boolean = false
        ) {
            try {
                mapView.setOnTouchListener { _, event ->
                    event?.let {
                        when (it.actionMasked) {
                            MotionEvent.ACTION_POINTER_DOWN -> {
                                panGesture = true
                            }
                            MotionEvent.ACTION_DOWN -> {
                                // Returning before the reset leaves the fields from the previous
                                // gesture in place.
                                if (!editingInfrastructures) return@setOnTouchListener false

                                val screenPoint = PointF(it.x, it.y)

                                startClickTime = Calendar.getInstance().timeInMillis
                                allowMarkerDrag = false
                                draggableMarker = null
                                markerDragged = false
                                eventX = it.x
                                eventY = it.y

                                if (markerMap.isEmpty() || markerMap.entries.isEmpty()) return@setOnTouchListener false

                                // Check for proximity to markers on the map
                                var clickedMarker = markerMap.entries.first().key
                                var shortestDistance = Float.MAX_VALUE

                                // Same nearest-marker search as in handleMarkerMotionEvents, but
                                // over the map's keys, whose iteration order is not defined by
                                // WeakHashMap.
                                for ((marker, _) in markerMap) {
                                    val markerScreenPostion = map.projection.toScreenLocation(marker.position)
                                    val distance = distance(
                                        markerScreenPostion.x, markerScreenPostion.y,
                                        screenPoint.x, screenPoint.y, mapView
                                    )

                                    if (distance < shortestDistance) {
                                        shortestDistance = distance
                                        clickedMarker = marker
                                    }
                                }

                                if (shortestDistance < markerTapThreshold) {
                                    // While an infrastructure is selected, only its own marker
                                    // may be dragged.
                                    if (selectedObs.value != null && selectedObs.value?.uuid != markerMap[clickedMarker]?.uuid) {
                                        // Returning here leaves allowMarkerDrag false, so the
                                        // following moves never drag and the map handles the
                                        // touch.
                                        return@setOnTouchListener false
                                    }

                                    allowMarkerDrag = true
                                    draggableMarker = clickedMarker
                                }
                            }
                            MotionEvent.ACTION_UP -> {
                                if (!editingInfrastructures) {
                                    return@setOnTouchListener false
                                }

                                // This test is the inverse of the one in handleMarkerMotionEvents.
                                // A tap is under 150 ms with no marker moved past the drag
                                // threshold, and everything else is treated as a possible drag.
                                if ((markerDragged && distance(eventX, eventY, it.x, it.y, mapView) > dragDistanceThreshold) || Calendar.getInstance().timeInMillis - startClickTime >= clickDurationThreshold) {
                                    // User is not "finishing" a single-tap, but a drag event (if it
                                    // exists).

                                    val distanceToMove = distance(eventX, eventY, it.x, it.y, mapView)

                                    // A drag end needs both a picked marker and more than 5 units
                                    // of travel from the down point; if either is missing, control
                                    // falls through to the reset below and the up returns false.
                                    if (ranch.isEditable && editingInfrastructures && draggableMarker != null &&
                                        distanceToMove > dragDistanceThreshold)
                                    {
                                        mapBehavior.onMarkerDragEnd(map, draggableMarker!!)

                                        allowMarkerDrag = false
                                        draggableMarker = null
                                        panGesture = false
                                        return@setOnTouchListener true
                                    }
                                } else {
                                    // User is "finishing" a single-tap, possibly on a marker.

                                    if (markerMap.isNotEmpty()) {
                                        // The first entry within the threshold wins, in
                                        // WeakHashMap iteration order.
                                        for ((marker, _) in markerMap) {
                                            val markerScreenPostion = map.projection.toScreenLocation(marker.position)
                                            val distance = distance(
                                                it.x, it.y,
                                                markerScreenPostion.x, markerScreenPostion.y,
                                                mapView
                                            )
                                            if (distance < markerTapThreshold) {
                                                mapBehavior.onMarkerClick(map, marker)

                                                allowMarkerDrag = false
                                                draggableMarker = null
                                                panGesture = false
                                                return@setOnTouchListener true
                                            }
                                        }
                                    }
                                }

                                // Reached when neither a drag end nor a marker tap applied; the
                                // event then falls through to return false, leaving it to the map.
                                allowMarkerDrag = false
                                draggableMarker = null
                                panGesture = false
                            }
                            MotionEvent.ACTION_MOVE -> {
                                if (!editingInfrastructures) return@setOnTouchListener false

                                if (editingInfrastructures && markerMap.isNotEmpty() && allowMarkerDrag
                                    && draggableMarker != null && !panGesture
                                    && editingInfrastructures && ranch.isEditable
                                )
                                {
                                    // Unlike the list-based handler, this one applies no vertical
                                    // offset and no 150 ms wait, so a marker follows the finger
                                    // from the first move.
                                    val offsetPoint = PointF(it.x, it.y)
                                    draggableMarker!!.position = map.projection.fromScreenLocation(offsetPoint)
                                    markerDragged = true

                                    mapBehavior.onMarkerDragStart(map, draggableMarker!!)
                                    mapBehavior.onMarkerDrag(map, draggableMarker!!)

                                    panGesture = false
                                    return@setOnTouchListener true
                                }
                            }

                        }
                    }
                    return@setOnTouchListener false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * A null mapView does nothing; the shared companion fields are not reset, and the next
         * handled down resets them.
         */
        fun unsetup(mapView: MapView?) {
            // replace the custom touch handler with one that consumes nothing
            mapView?.setOnTouchListener { _, _ ->
                return@setOnTouchListener false
            }
        }
    }
}

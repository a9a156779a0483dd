/*
 * Draws the selected herd's grazing history on a Mapbox map as colored polylines between move
 * locations, with pin markers labeled by days or grazing time. Every current pasture's history is
 * flattened into (event, pasture) pairs and filtered to the herd held in herdObs. The pairs are
 * sorted by planned flag and record date, then collapsed into stay and single displayable events.
 * setup binds that derived list and API.renderEventsObs to a redraw that trims counts from shared
 * preferences and rebuilds every annotation asynchronously. The markers and lines maps hold what
 * is currently drawn, so each redraw and unsetup removes exactly those.
 */
package com.obranor.pasturemap.map.behaviors

import android.graphics.Bitmap
import android.graphics.Color
import android.preference.PreferenceManager
import com.lightningkite.kotlin.lifecycle.LifecycleListener
import com.lightningkite.kotlin.observable.list.ObservableList
import com.lightningkite.kotlin.observable.list.ObservableListFiltered
import com.lightningkite.kotlin.observable.list.ObservableListFlatMapping
import com.lightningkite.kotlin.observable.list.ObservableListSorted
import com.lightningkite.kotlin.observable.list.mapping
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.PolygonOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.CompoundMoveEvent
import com.obranor.pasturemap.models.DisplayableEvent
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.HerdStayEvent
import com.obranor.pasturemap.models.HerdStayUnknownMoveOutEvent
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.SingleEvent
import com.obranor.pasturemap.util.manualOpDelayed
import com.obranor.pasturemap.util.toObservableList
import kotlin.ranges.coerceIn
import org.jetbrains.anko.dip

class RenderHerdHistoryBehavior(
    val ranch: Ranch,
    private val herdObs: MutableObservableProperty<Herd?>
) : MapBehavior {

    override var isSetUp = false
    override var mapView: MapView? = null
    private val pinIconMaker = PinIconMaker()
    /**
     * Maps each drawn polyline to the event whose location ends that segment; it is emptied and
     * refilled on every redraw.
     */
    private var lines = HashMap<Polyline, DisplayableEvent>()
    private val defaultMarkerOptions = MarkerOptions()
    /**
     * Holds only the markers this behavior drew, which lets onMarkerClick tell them apart from
     * other markers.
     */
    var markers = HashMap<Marker, DisplayableEvent>()
    var dip: Float = 2f
    override val onMapBehaviorSetup: MutableCollection<() -> Unit> = mutableSetOf()
    override val onMapBehaviorDispose: MutableCollection<() -> Unit> = mutableSetOf()

    /**
     * Swaps the filter whenever the selected herd changes: only events listing the herd's uuid
     * pass, and a null herd hides every event.
     */
    init {
        behaviorLifecycle.bind(herdObs) {
            if (it != null)
                allEventsFiltered.filter = { pair ->
                    pair.first.herdUuids.contains(it.uuid)
                }
            else
                allEventsFiltered.filter = { pair ->
                    false
                }
        }
    }

    /**
     * Pairs each history event with the pasture it came from, so later steps can check that
     * pasture's active state and subdivisions.
     */
    private val allEventsFiltered: ObservableListFiltered<Pair<Event, Pasture>> = ObservableListFiltered(
        ObservableListFlatMapping(TabsVC.pasturesCurrent.toObservableList()) { p: Pasture ->
            val obs = p.history.toObservableList().mapping { e ->
                Pair(e, p)
            }
            obs
        }.also { flatMapping ->
            // keep the flattened history list connected only while the behavior lifecycle runs
            behaviorLifecycle.connect(object : LifecycleListener {
                override fun onStart() {
                    flatMapping.setup()
                }

                override fun onStop() {
                    flatMapping.dispose()
                }
            })
        }
    )

    /**
     * The lambda returns true for an unplanned lhs against a planned rhs and false the other way
     * round; otherwise it compares record dates, and a null lhs date returns true even when both
     * are null.
     */
    private val moveEvents: ObservableList<DisplayableEvent> = ObservableListSorted(allEventsFiltered) { lhs, rhs ->
        val hasPlannedEvents = lhs.first.planned
        val compare = when {
            (hasPlannedEvents && !rhs.first.planned) -> false
            (!hasPlannedEvents && rhs.first.planned) -> true
            lhs.first.recordDate == null -> true
            rhs.first.recordDate == null -> false
            else -> lhs.first.recordDate!!.before(rhs.first.recordDate)
        }
        compare
    }.manualOpDelayed { all ->

        val computedMoves = arrayListOf<DisplayableEvent>()
        val allEvents = all.toMutableList()
        var nonOverlapMoveEvents = arrayListOf<Pair<Event, Pasture>>()

        // Only MoveIn records drive stays; plannedMoves keeps every planned event whatever its
        // type.
        val sumMoveEvents = allEvents.filter { it.first.recordType == Event.Type.MoveIn }
        var plannedMoves = allEvents.filter { it.first.planned }
        var moves: ArrayList<Pair<Event, Pasture>> = arrayListOf()
        for (event in sumMoveEvents) {
            // Pastures with active subdivisions are skipped, and a move into an inactive
            // sub-paddock is credited to its parent when that parent is active.
            if (event.second.hasActiveSubdivisions) {
                // skip
            } else if (event.second.isActive) {
                moves.add(event)
            } else {
                if (event.second.parentPaddockUuid != null) {
                    val parent = event.second.parentPasture
                    if (parent != null && parent.isActive) {
                        moves.add(Pair(event.first, parent))
                    }
                }
            }
        }
        // Drops a move when it repeats the pasture of the move just before it, so pastures A, A,
        // B, A mark index 1 and keep A, B, A.
        if (moves.size >= 2) {
            var duplicateIndexes: ArrayList<Int> = arrayListOf()
            var last = moves[0].second.uuid
            for (i in 1..moves.size - 1) {
                if (moves[i].second.uuid == last) {
                    duplicateIndexes.add(i)
                } else {
                    last = moves[i].second.uuid
                }
            }
            for (move in moves) {
                if (!duplicateIndexes.contains(moves.indexOf(move))) {
                    nonOverlapMoveEvents.add(move)
                }
            }
        } else {
            nonOverlapMoveEvents.addAll(moves)
        }

        // Each move and its successor form a stay in the earlier pasture, and the final move has
        // no end, so it becomes a SingleEvent: moves into A, B and C give stay(A), stay(B) and
        // single(C).
        if (nonOverlapMoveEvents.size >= 2) {
            for (i in 0..(nonOverlapMoveEvents.size - 2)) {
                computedMoves.add(
                    HerdStayEvent(
                        ranch,
                        nonOverlapMoveEvents[i].first,
                        nonOverlapMoveEvents[i + 1].first,
                        nonOverlapMoveEvents[i].second
                    )
                )
            }
            computedMoves.add(
                SingleEvent(
                    ranch,
                    nonOverlapMoveEvents[nonOverlapMoveEvents.size - 1].second,
                    nonOverlapMoveEvents[nonOverlapMoveEvents.size - 1].first
                )
            )
        } else if (nonOverlapMoveEvents.size == 1) {
            computedMoves.add(
                SingleEvent(
                    ranch,
                    nonOverlapMoveEvents[0].second,
                    nonOverlapMoveEvents[0].first
                )
            )
        }
        // Planned moves are appended after the computed history, each as its own SingleEvent.
        if (plannedMoves.isNotEmpty()) {
            for (pm in plannedMoves) {
                computedMoves.add(
                    SingleEvent(
                        ranch,
                        pm.second,
                        pm.first
                    )
                )
            }
        }
        computedMoves
    }

    override fun attach(map: MapboxMap, ranch: Ranch) {
        super.attach(map, ranch)
    }

    override fun onMapClick(map: MapboxMap, point: LatLng) {
        super.onMapClick(map, point)
    }

    override fun onMapScroll(map: MapboxMap) {
        super.onMapScroll(map)
    }

    override fun onPolygonClick(map: MapboxMap, pasture: Pasture) {
        super.onPolygonClick(map, pasture)
    }

    override fun onPolylineClick(map: MapboxMap, polyline: Polyline) {
        super.onPolylineClick(map, polyline)
    }

    override fun onMarkerDrag(map: MapboxMap, marker: Marker) {
        super.onMarkerDrag(map, marker)
    }

    override fun onMarkerDragEnd(map: MapboxMap, marker: Marker) {
        super.onMarkerDragEnd(map, marker)
    }

    override fun onMarkerDragStart(map: MapboxMap, marker: Marker) {
        super.onMarkerDragStart(map, marker)
    }

    override fun handleRestDaysFillColors(map: MapView, index: Int, polygon: PolygonOptions, pasture: Pasture) {
        super.handleRestDaysFillColors(map, index, polygon, pasture)
    }

    override fun setup(mapView: MapView) {
        super.setup(mapView)
        // With planned moves disallowed in the ranch config, nothing is bound, so no history is
        // ever drawn.
        if (!ranch.config.allowAddPlannedMove) return
        // Stores pixels per dip, for example 3.0 when dip(100) returns 300.
        pinIconMaker.dip = (mapView.context.dip(100)/100f)
        // Redraws when either the event list updates or renderEventsObs emits; the second value is
        // ignored.
        behaviorLifecycle.bind(moveEvents.onUpdate, API.renderEventsObs) { events, _ ->

            if(!this.isSetUp) return@bind
            // A stored value of -1, also the default, means no limit for that kind of move.
            val actualEventsToShow = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getInt("complete_moves_to_show", -1)
            val plannedEventsToShow = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getInt("planned_moves_to_show", -1)

            val eventsList = ArrayList<DisplayableEvent>()
            var eventsToAdd = events.filter { it.planned }
            var eventsToAdd2 = events.filter { !it.planned }
            if (plannedEventsToShow > -1) {
                // Keeps the first N planned events but the last N+1 actual ones.
                eventsToAdd = eventsToAdd.take(plannedEventsToShow)
            }
            if (actualEventsToShow > -1) {
                // have to +1 so we can always make segments off the most recent, even if it wasn't visible
                eventsToAdd2 = eventsToAdd2.takeLast(actualEventsToShow + 1)
            }
            // Actual events go before planned ones, so the drawn path runs from past stays into
            // planned moves.
            eventsList.addAll(eventsToAdd2)
            eventsList.addAll(eventsToAdd)

            // isSetUp is checked again inside because unsetup may run before the map callback
            // fires.
            mapView.getMapAsync { map ->
                if(!this.isSetUp) return@getMapAsync
                //add markers and lines for move events
                val currentMove = herdObs.value?.getLatestMoveIn()

                // Annotations from the previous redraw are removed from the map before new ones
                // are added.
                for (marker in markers) {
                    marker.key.remove()
                }
                for (polyline in lines) {
                    polyline.key.remove()
                }
                markers.clear()
                lines.clear()
                // Nothing is drawn for a herd that has moved out or has no latest move-in.
                if (herdObs.value?.hasMovedOut() == false && currentMove != null) {
                    // Ends as the index of the last unplanned event, found with indexOf on each
                    // match.
                    var penCutoff = -1
                    eventsList.forEach { event ->
                        if (!event.planned) penCutoff = eventsList.indexOf(event)
                    }
                    var lastCoord: LatLng? = null
                    // Events without a location are skipped but leave lastCoord unchanged, so the
                    // next segment bridges over them.
                    eventsList.forEach { event ->
                        val latLng = event.location ?: return@forEach
                        //create polyline between this and previous coord
                        if (lastCoord != null) {
                            val polyline = map.addPolyline(PolylineOptions().add(lastCoord).add(latLng)
                                .width(mapView.context.dip(2).toFloat()))
                            // Planned segments get alpha 0.75 × 255 = 191 (0xBF) over gray
                            // 0x888888, giving 0xBF888888.
                            val color = if (event is SingleEvent && event.event.planned) {
                                // translucent gray for planned moves
                                ((0.75f.coerceIn(0f, 1f) * 255).toInt() shl 24) or 0x888888
                            } else {
                                herdObs.value?.color ?: Color.BLACK
                            }
                            polyline.color = color
                            lines.set(polyline, event)
                        }
                        //create marker
                        val isCurrent = when (event) {
                            is SingleEvent -> event.event == currentMove.first
                            is CompoundMoveEvent -> event.fromEvent == currentMove.first
                            is HerdStayEvent -> event.startEvent == currentMove.first
                            is HerdStayUnknownMoveOutEvent -> event.startEvent == currentMove.first
                            else -> false
                        }
                        if (!isCurrent) {
                            // Markers appear only when there is more than one event, and then on
                            // planned events or on events that are neither last nor the last
                            // unplanned one.
                            if (eventsList.size > 1 && (event.planned || (eventsList.indexOf(event) != eventsList.lastIndex &&
                                    eventsList.indexOf(event) != penCutoff))
                            ) {
                                val marker = map.addMarker(defaultMarkerOptions.position(latLng))
                                marker.icon =
                                    IconFactory.getInstance(mapView.context).fromBitmap(getEventIcon(event))
                                markers.set(marker, event)
                            }
                        }
                        lastCoord = latLng
                    }
                }
            }
        }

    }

    /**
     * Removes every annotation this behavior drew, so a later setup starts from an empty map.
     */
    override fun unsetup() {
        super.unsetup()
        markers.forEach { it.key.remove() }
        markers.clear()
        lines.forEach { it.key.remove() }
        lines.clear()
    }

    /**
     * Returns true only for markers this behavior drew.
     */
    override fun onMarkerClick(map: MapboxMap, marker: Marker): Boolean {
        if (markers.containsKey(marker)) {
            return true
        } else {
            return false
        }
    }

    /**
     * Pins for planned SingleEvents are gray; all other pins use the herd's color, or black when
     * the herd or its color is null.
     */
    private fun getEventIcon(event: DisplayableEvent): Bitmap {
        val color = if(event is SingleEvent && event.event.planned){
            Color.GRAY
        } else {
            herdObs.value?.color ?: Color.BLACK
        }
        var bitmapReturn: Bitmap =
            if (event is HerdStayEvent) {
                var timeDiff = event.endEvent.recordDate?.time ?: 0L
                timeDiff -= (event.startEvent.recordDate?.time ?: 0L)
                // Days are milliseconds divided by 86,400,000 and rounded, so a 36-hour stay
                // (129,600,000 ms) gives 1.5, which rounds to 2.
                pinIconMaker.getNumber(color, (Math.round(timeDiff/86400000.0)).toInt())
            } else if (event is HerdStayUnknownMoveOutEvent) {
                // The stay has no move-out event, so its endDate serves as the end time.
                var timeDiff = event.endDate.time
                timeDiff -= (event.startEvent.recordDate?.time ?: 0L)
                pinIconMaker.getNumber(color, (Math.round(timeDiff/86400000.0)).toInt())
            } else if (event is SingleEvent){
                val gt = event.event.grazingTime
                val gt2 = event.event.actualGrazingTime
                // Shows grazingTime if set, else actualGrazingTime, else a single space, with
                // fractions cut off by toInt.
                val gts =
                    if (gt == null) {
                        if (gt2 == null) " " else gt2.toInt().toString()
                    } else {
                        gt.toInt().toString()
                    }
                pinIconMaker.getText(
                    color,
                    gts
                )
            } else {
                // Event types not matched above get a "?" pin.
                pinIconMaker.getText(
                    color,
                    "?"
                )
            }
        return bitmapReturn
    }
}

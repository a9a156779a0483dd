/*
 * Lets the user draw a new pasture outline by tapping map points, then edit it by inserting,
 * dragging or deleting vertices while keeping neighboring pastures consistent. The selected
 * pasture drives setup: its coordinates fill the observable points list, and copies of its parent,
 * sibling and child outlines go into OtherData. bindPoly and bindMarkers redraw the map
 * annotations from points and the validity flags, and an overlay lambda paints edge-length labels.
 * Each edit calls saveAction before changing anything so undo can restore that snapshot; an edit
 * refused by a neighbor check calls rejectAction to drop the snapshot and restore the flags.
 */
package com.obranor.pasturemap.map.behaviors

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import androidx.core.content.ContextCompat
import com.lightningkite.kotlin.anko.getColorCompat
import com.lightningkite.kotlin.lifecycle.listen
import com.lightningkite.kotlin.math.degreesTo
import com.lightningkite.kotlin.observable.list.observableListOf
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.Polygon
import com.mapbox.mapboxsdk.annotations.PolygonOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.map.bindMarkers
import com.obranor.pasturemap.map.bindPoly
import com.obranor.pasturemap.map.toPoly
import com.obranor.pasturemap.map.toPointF
import com.obranor.pasturemap.mapbox.MapboxMotionEventManager
import com.obranor.pasturemap.math.Line
import com.obranor.pasturemap.math.Poly
import com.obranor.pasturemap.math.distanceTo
import com.obranor.pasturemap.models.Action
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.util.SyncHelper
import com.obranor.pasturemap.util.bearingTo
import com.obranor.pasturemap.util.distanceToDisplay
import com.obranor.pasturemap.util.metersToFeet
import com.obranor.pasturemap.util.resourceStringUnitDistance
import org.jetbrains.anko.dip
import org.jetbrains.anko.sp
import java.util.Stack
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos

/**
 * Map behavior that owns the editable vertex list of the selected pasture and the tap,
 * marker-click and drag handlers that change it.
 */
class EditPastureBehavior(
        val mapVC: MapVC,
        private val selectedPastureObs: ObservableProperty<Pasture?>,
        private val editHelper: EditMarkersHelper
): MapBehavior {

    override var isSetUp = false
    /**
     * Remembers the last loaded pasture so that re-emissions of the same pasture (same uuid) do
     * not reset an edit in progress.
     */
    private var lastPasture: Pasture? = null
    override var mapView: MapView? = null

    /**
     * Delegates to SyncHelper.ranchObs, so reads and writes go straight to that shared observable.
     */
    var ranch by SyncHelper.ranchObs

    /**
     * Working copies of neighboring outlines: edits to shared vertices and edges of the selected
     * pasture are mirrored into these point lists, not into the Pasture objects themselves.
     */
    var parent: OtherData? = null
    val siblings = HashMap<Pasture, OtherData>()
    val children = HashMap<Pasture, OtherData>()

    class OtherData(
            val pasture: Pasture,
            val points: MutableList<LatLng>
    ) {
        // Copies the pasture's polygon coordinates into a new mutable list, or starts empty when
        // the pasture has no polygon, so mirrored edits never touch the model's list.
        constructor(pasture: Pasture): this(pasture, pasture.polygon?.coordinates?.toMutableList() ?: mutableListOf())
    }

    /**
     * Kept in the same order as points; the drag handlers take a marker's index here and use it
     * directly as an index into points.
     */
    private val markers = mutableListOf<Marker>()
    /**
     * Map annotation holders filled by bindPoly; onMapClick treats a null polygon as "still
     * drawing the open outline".
     */
    private val polygon = StandardObservableProperty<Polygon?>(null)
    private val polygonFence = StandardObservableProperty<Polyline?>(null)
    private val polyline = StandardObservableProperty<Polyline?>(null)

    /**
     * Validity flags: twisted for a self-crossing outline, intersects for edges crossing another
     * pasture, surrounds for containing or being contained by another pasture; hasIntersections is
     * their OR.
     */
    val polygonDrawn = StandardObservableProperty(false)
    private val twisted = StandardObservableProperty(false)
    private val intersects = StandardObservableProperty(false)
    private val surrounds = StandardObservableProperty(false)
    val hasIntersections = StandardObservableProperty(false)

    /**
     * The various actions to be kept in a stack to allow users to undo changes
     */
    val actionStack = Stack<Action>()

    /**
     * Reused by renderDistance for every label to avoid allocating a Rect per edge per frame.
     */
    private val textBounds = Rect()

    var points = observableListOf<LatLng>()

    override fun setup(mapView: MapView) {
        super.setup(mapView)
        editHelper.setup(mapView)
        // Pixels per dp, taken from dip(100) / 100 so the fractional density is kept instead of
        // rounding dip(1).
        dip = mapView.context.dip(100) / 100f
        textPaint.run { textSize = mapView.context.sp(12f).toFloat() }

        // Reloads only when the uuid changes: clears all edit state, then loads the pasture's
        // outline and its neighbors' copies.
        behaviorLifecycle.bind(selectedPastureObs) { pasture ->
            if(lastPasture?.uuid != pasture?.uuid) {
                this.lastPasture = pasture
                points.clear()
                siblings.clear()
                children.clear()
                parent = null
                if(pasture?.polygon != null) {
                    points.replace(pasture.polygon!!.coordinates)

                    val parentUuid = pasture.parentPaddockUuid
                    if(parentUuid != null) {
                        // The parent is looked up among the current pastures; if it is not found,
                        // parent stays null and no parent checks run.
                        parent = TabsVC.pasturesCurrent.find {
                            it.uuid == parentUuid
                        }?.let { OtherData(it) }
                        // Siblings are every active pasture sharing the same parent uuid.
                        siblings.putAll(
                                TabsVC.pasturesCurrent.asSequence()
                                        .filter { it.isActive && it.parentPaddockUuid == parentUuid }
                                        .associate { it to OtherData(it) }
                        )
                    }
                    // Children (active pastures whose parent uuid is this pasture's uuid) are
                    // loaded only when the pasture has a ranch uuid.
                    if(pasture.ranchUuid != null) {
                        children.putAll(
                                TabsVC.pasturesCurrent.asSequence()
                                        .filter { it.isActive && it.parentPaddockUuid == pasture.uuid }
                                        .associate { it to OtherData(it) }
                        )
                    }
                }
                // Undo history belongs to one pasture, so it is dropped when another one is
                // selected.
                actionStack.clear()
                // A pasture with a ranch uuid starts in the closed-polygon state; otherwise the
                // user begins by tapping points of an open outline.
                polygonDrawn.value = pasture?.ranchUuid != null
                // Registers custom marker touch handling with the current markers list each time a
                // new pasture is loaded.
                mapView.getMapAsync { map ->
                    MapboxMotionEventManager.handleMarkerMotionEvents(SyncHelper.ranchObs.value, this, map, mapView, markers)
                }
            }
        }

        behaviorLifecycle.bindPoly(mapView,
                points,
                polygon,
                polygonFence,
                polyline,
                polygonDrawn,
                twisted,
                intersects,
                surrounds,
                { mapView.resources.defaultPolygonOptions() },
                { defaultPolylineOptions() })

        behaviorLifecycle.bindMarkers(mapView,
                points,
                markers,
                polygonDrawn,
                twisted,
                intersects,
                surrounds,
                defaultMarkerOptions())

        // Computes the validity flags once for a pasture that opens already closed, since no edit
        // has run yet to set them.
        selectedPastureObs.value?.let {
            if (it.ranchUuid != null) {
                polygonDrawn.value = true
                twisted.value = points.toPoly().hasTwist()
                intersects.value = hasIntersectionsWithExistingPaddocks(points.toPoly())
                surrounds.value = surroundsSmallerExistingPaddock(points) ||
                        surroundedByLargerExistingPaddock(points)
            }
        }

        // Keeps hasIntersections as the OR of the three flags, recomputed whenever any of them
        // changes.
        behaviorLifecycle.bind(twisted, intersects, surrounds) { t, i, s ->
            hasIntersections.value = t || i || s
        }

        // Labels every edge; when closed this includes the last-to-first edge, e.g. 4 points give
        // 4 labels when drawn and 3 while still open.
        behaviorLifecycle.listen(mapVC.overlayRenderLambdas) { map, _ ->
            if(points.size >= 2) {
                if(polygonDrawn.value) {
                    for(i in 0 until points.size) {
                        renderDistance(this, map, mapView.resources, points[i], points[(i + 1) % points.size])
                    }
                } else {
                    for(i in 0 until points.size) {
                        // Stops before the closing edge, which does not exist yet on an open
                        // outline.
                        if(i == points.lastIndex) break
                        renderDistance(this, map, mapView.resources, points[i], points[(i + 1)%points.size])
                    }
                }
            }
        }
        // The overlay is not tied to the map annotations, so it is redrawn explicitly whenever the
        // points or the closed state change.
        behaviorLifecycle.bind(points.onUpdate, polygonDrawn) { _, _ ->
            mapVC.rerenderOverlay()
        }

    }

    override fun unsetup() {
        // Releases the marker motion handling before the base behavior tears down its lifecycle.
        MapboxMotionEventManager.unsetup(mapView)
        super.unsetup()
    }

    // Draws the distance label at the middle of a line
    private fun renderDistance(canvas: Canvas, map: MapboxMap, resources: Resources, a: LatLng, b: LatLng) {
        // Converts the geodesic length to feet, then to the display unit chosen by API.useMetric,
        // truncated to a whole number and followed by the unit string.
        val text = "${a.distanceTo(b).metersToFeet().distanceToDisplay(API.useMetric).toInt()} ${resources.getString(resourceStringUnitDistance(API.useMetric))}"
        val pa = map.projection.toScreenLocation(a)
        val pb = map.projection.toScreenLocation(b)
        // Screen midpoint of the edge; the text baseline sits on it, so the label appears just
        // above the midpoint.
        val center = PointF((pa.x + pb.x) / 2, (pa.y + pb.y) / 2)
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // White box padded by 4 dp on every side of the measured text bounds, drawn before the
        // text so it sits behind it.
        canvas.drawRect(
                center.x - textBounds.width() / 2f - dip * 4,
                center.y - textBounds.height() - dip * 4,
                center.x + textBounds.width() / 2f + dip * 4,
                center.y + dip * 4,
                textBackPaint
        )
        canvas.drawText(text, center.x, center.y, textPaint)
    }


    /**
     * Placeholder density until setup replaces it with the real pixels per dp.
     */
    private var dip = 2f
    private val textBackPaint = Paint().apply { color = ContextCompat.getColor(PastureMapApplication.context, R.color.white) }

    /**
     * Centered alignment makes drawText treat x as the label's horizontal center; setup replaces
     * the 12f size with 12 sp in pixels.
     */
    private val textPaint = Paint().apply{
            color = ContextCompat.getColor(PastureMapApplication.context, R.color.darkGray)
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            textSize = 12f
        }

    override val onMapBehaviorSetup: MutableCollection<() -> Unit> = mutableSetOf()
    override val onMapBehaviorDispose: MutableCollection<() -> Unit> = mutableSetOf()


    /**
     * A tap does nothing without a selected pasture; otherwise it appends to the open outline or
     * inserts a vertex into the closed one.
     */
    override fun onMapClick(map: MapboxMap, position: LatLng) {

        selectedPastureObs.value ?: return

        if (polygon.value == null) {
            // Draw our polygon
            saveAction()
            points.add(position)
            // While drawing, only the surrounded-by check runs; the surrounds-smaller check is
            // left until the outline is closed.
            twisted.value = points.toPoly(true).hasTwist()
            intersects.value = hasIntersectionsWithExistingPaddocks(points.toPoly(true))
            surrounds.value = surroundedByLargerExistingPaddock(points)
        } else {
            // The insertion index comes from editHelper based on the current marker positions; the
            // new point goes between points[index - 1] and points[index], wrapping at 0.
            val insertIndex = editHelper.calculateInsertionPoint(
                map,
                markers.map { it.position },
                true,
                position
            ).index
            if(children.isNotEmpty()) {
                // Child vertices that lie on one of this outline's edges are left out because they
                // move with the edge; only the remaining child vertices must stay inside.
                val distantSubpoints: List<LatLng> = children.flatMap { it.value.points }
                        .filterNot { pt -> points.lines().any { line -> lineContains(line, pt) } }
                // Tests the outline as it would be after insertion, without touching points.
                val areaAfter = points.toMutableList().apply { add(insertIndex, position) }.toPoly()
                //If there are any child points that would be separated from this polygon, do not place anything there
                if(distantSubpoints.any { !areaAfter.contains(it.toPointF()) }) return
            }
            // Neighbor propagation needs a real edge a→b, which exists only with three or more
            // points; for index 0 a is the last point.
            if(points.size >= 3) {
                val a = points[(insertIndex - 1 + points.size) % points.size]
                val b = points[insertIndex]

                val pathA = a to b
                // After insertion the edge a→b becomes the bent path a→position→b.
                val inserterLines = Triple(a, position, b)
                // Any parent vertex lying on the edge a→b cancels the insertion.
                parent?.let {
                    val x = it.points.indexOfFirst { p2p -> lineContains(pathA, p2p) }
                    val y = it.points.indexOfFirst { p2p -> lineContains(pathA, p2p) }
                    if(x != -1 && y != -1) {
                        //No insertion on an edge that touches the parent pasture
                        return
                    }
                }
                // A sibling sharing both endpoints (matched within 1e-5 in summed lat and lng
                // degrees) gets the new vertex between them; e.g. in a 5-point sibling with b at 2
                // and a at 3, (3 - 2 + 5) % 5 is 1, so position is inserted at index 3.
                siblings.values.forEach {
                    val x = it.points.indexOfFirst { p2p -> p2p.delta(a) < 1.0 * 1e-5 }
                    val y = it.points.indexOfFirst { p2p -> p2p.delta(b) < 1.0 * 1e-5 }
                    if(x != -1 && y != -1) {
                        when((x - y + it.points.size) % it.points.size) {
                            1 -> it.points.add(x, position)
                            else -> when((y - x + it.points.size) % it.points.size) {
                                1 -> it.points.add(y, position)
                            }
                        }
                    }
                }
                // Share of the bent path taken by a→position; e.g. 30 m and 70 m give 0.3.
                val split = inserterLines.midRatio
                // Each child vertex on a→b is moved onto the bent path at the same ratio; x tracks
                // the child index on the b side and y the one on the a side, with ends within 0.05
                // of a ratio bound taken as a or b.
                children.values.forEach {
                    var x: Int = -1
                    var y: Int = -1
                    for(i in it.points.indices) {
                        val p = it.points[i]
                        if(lineContains(pathA, p)) {
                            val l = lineRatio(pathA, p)
                            if(l.delta(0.0) < 0.05) {
                                y = i
                            } else if(l.delta(1.0) < 0.05) {
                                x = i
                            } else if(l < split) {
                                it.points[i] = interpolate(inserterLines, l)
                                y = i
                            } else {
                                it.points[i] = interpolate(inserterLines, l)
                                x = i
                            }
                        }
                    }
                    // When the two tracked child vertices are neighbors in either direction,
                    // position is inserted between them so the child shares the new vertex.
                    if(x != -1 && y != -1) {
                        if((y - x + it.points.size) % it.points.size == 1)
                            it.points.add(y, position)
                        else if((x - y + it.points.size) % it.points.size == 1)
                            it.points.add(x, position)
                    }
                }
            }
            // The snapshot is taken only after all checks pass, so a refused insertion leaves no
            // undo entry.
            saveAction()
            points.add(
                insertIndex,
                position
            )
            // The twist check is not redone here.
            intersects.value = hasIntersectionsWithExistingPaddocks(points.toPoly())
            surrounds.value = surroundsSmallerExistingPaddock(points) || surroundedByLargerExistingPaddock(points)
        }
    }

    /**
     * Tapping the first marker closes an open outline of three or more points; returning true
     * consumes the click, and any other marker click is passed on.
     */
    override fun onMarkerClick(map: MapboxMap, marker: Marker): Boolean {

        if(markers.firstOrNull()?.id == marker.id && mapView != null) {
            if (polygon.value == null &&
                    points.size >= 3) {
                saveAction()
                twisted.value = points.toPoly().hasTwist()
                intersects.value = hasIntersectionsWithExistingPaddocks(points.toPoly())
                surrounds.value = surroundsSmallerExistingPaddock(points) ||
                        surroundedByLargerExistingPaddock(points)

                polygonDrawn.value = true
                return true
            }
        }
        return false
    }

    override fun onMarkerDrag(map: MapboxMap, marker: Marker) {
        editHelper.onMarkerDrag(map, marker)
    }

    override fun onMarkerDragStart(map: MapboxMap, marker: Marker) {
        editHelper.onMarkerDragStart(marker)
    }

    override fun onMarkerDragEnd(map: MapboxMap, marker: Marker) {

        // The drag helper decides whether the drop means delete; otherwise the marker's new
        // position is committed to points.
        if(editHelper.onMarkerDragEndShouldDelete()) {
            deletePointFromMarker(marker)
        } else {
            updatePointFromMarker(marker)
        }
    }

    /**
     * By now the marker already shows the dragged position while points still holds the old one,
     * so each check runs on a copy with the new position and a refusal moves the marker back.
     */
    private fun updatePointFromMarker(marker: Marker) {
        val index = markers.indexOf(marker)
        if(index != -1) {
            val oldPosition = points[index]
            var newPosition = markers[index].position
            saveAction()
            // toPoly receives true while the polygon is not yet drawn, matching how the outline is
            // built during drawing.
            twisted.value = points.toMutableList().also { it[index] = markers[index].position }.toPoly(!polygonDrawn.value).hasTwist()
            intersects.value = hasIntersectionsWithExistingPaddocks(points.toMutableList().also { it[index] = markers[index].position }.toPoly(!polygonDrawn.value))
            surrounds.value = if(polygonDrawn.value) {
                surroundsSmallerExistingPaddock(points.toMutableList().also { it[index] = markers[index].position }) ||
                        surroundedByLargerExistingPaddock(points.toMutableList().also { it[index] = markers[index].position })
            } else {
                surroundedByLargerExistingPaddock(points.toMutableList().also { it[index] = markers[index].position })
            }
            // Neighbor checks and propagation run only with three or more points; with fewer, only
            // the flags are updated before committing.
            if(points.size >= 3) {
                val a = points[(index - 1 + points.size) % points.size]
                val b = points[(index + 1) % points.size]
                val apt = a to oldPosition
                val bpt = oldPosition to b
                // Interior child vertices must stay inside the moved outline; otherwise the move
                // is undone and its snapshot dropped.
                if (children.isNotEmpty()) {
                    val distantSubpoints: List<LatLng> = children.flatMap { it.value.points }
                            .filterNot { pt -> points.lines().any { line -> lineContains(line, pt) } }
                    val testedOutcome = points.toMutableList().also { it[index] = markers[index].position }.toPoly(!polygonDrawn.value)
                    //If there are any child points that would be separated from this polygon, do not place anything there
                    if (distantSubpoints.any { !testedOutcome.contains(it.toPointF()) }) {
                        points[index] = oldPosition
                        markers[index].position = oldPosition
                        rejectAction()
                        return
                    }
                }
                // A vertex sitting on a parent vertex cannot move; a vertex moved inside the
                // parent that was on a parent edge is slid along that edge; a move outside the
                // parent is refused.
                parent?.let { parent ->
                    for(point in parent.points) {
                        if(point.delta(oldPosition) < 1.0 * 1e-5) {
                            markers[index].position = oldPosition
                            rejectAction()
                            return
                        }
                    }
                    if(parent.points.toPoly(!polygonDrawn.value).contains(markers[index].position.toPointF())) {
                        for(line in parent.points.lines()) {
                            if(lineContains(line, oldPosition)) {
                                // Projects the drop point onto the parent edge and clamps it to
                                // the edge's ends; e.g. for a 100 m edge and a point 50 m away at
                                // 60° from it, the ratio is 50 × 0.5 / 100 = 0.25.
                                newPosition = interpolate(line, lineRatioFree(line, markers[index].position).coerceIn(0.0, 1.0))
                                markers[index].position = newPosition
                                break
                            }
                        }
                    } else {
                        markers[index].position = oldPosition
                        rejectAction()
                        return
                    }
                }
                val aNpt = a to newPosition
                val NpA = newPosition to b
                // Sibling vertices at the old position follow the move.
                siblings.values.forEach {
                    it.points.indexOfFirst { p2p -> p2p.delta(oldPosition) < 1.0 * 1e-5 }.let {
                        i -> if(i != -1) it.points[i] = newPosition
                    }
                }
                children.values.forEach {
                    it.points.indexOfFirst { p2p -> p2p.delta(oldPosition) < 1.0 * 1e-5 }.let {
                        i -> if(i != -1) it.points[i] = newPosition
                    }
                    // Child vertices on either old edge, away from its ends by more than 0.05 of
                    // the ratio, are placed at the same ratio on the matching new edge.
                    for(i in it.points.indices) {
                        val p = it.points[i]
                        if(lineContains(apt, p)) {
                            val l = lineRatio(apt, p)
                            if(!(l.delta(0.0) < 0.05) && !(l.delta(1.0) < 0.05))
                                it.points[i] = interpolate(aNpt, l)
                        } else if(lineContains(bpt, p)) {
                            val l = lineRatio(bpt, p)
                            if(!(l.delta(0.0) < 0.05) && !(l.delta(1.0) < 0.05))
                                it.points[i] = interpolate(NpA, l)
                        }
                    }
                }
            }
            points[index] = newPosition
        }
    }

    /**
     * A drop that means delete removes the vertex, unless it would leave fewer than three points
     * or a neighbor check refuses; in both cases the marker is moved back.
     */
    private fun deletePointFromMarker(marker: Marker) {
        val index = markers.indexOf(marker)
        if (index != -1) {
            val oldPosition = points[index]
            saveAction()
            if (points.size <= 3) { //If this marker would make it less than a Triangle (3 points), don't allow it to be removed
                markers[index].position = oldPosition
                rejectAction()
            } else {
                twisted.value = points.toMutableList().also { it.removeAt(index) }.toPoly(!polygonDrawn.value).hasTwist()
                intersects.value = hasIntersectionsWithExistingPaddocks(points.toMutableList().also { it.removeAt(index) }.toPoly(!polygonDrawn.value))
                surrounds.value = if(polygonDrawn.value) {
                    surroundsSmallerExistingPaddock(points.toMutableList().also { it.removeAt(index) }) ||
                            surroundedByLargerExistingPaddock(points.toMutableList().also { it.removeAt(index) })
                } else {
                    surroundedByLargerExistingPaddock(points.toMutableList().also { it.removeAt(index) })
                }

                // Interior child vertices must stay inside the outline without this vertex.
                if(children.isNotEmpty()) {
                    val distantSubpoints: List<LatLng> = children.flatMap { it.value.points }
                        .filterNot { pt -> points.lines().any { line -> lineContains(line, pt) } }
                    val testedOutcome = points.toMutableList().also { it.removeAt(index) }.toPoly(!polygonDrawn.value)
                    //If there are any child points that would be separated from this polygon, do not place anything there
                    if (distantSubpoints.any { !testedOutcome.contains(it.toPointF()) }) {
                        points[index] = oldPosition
                        markers[index].position = oldPosition
                        rejectAction()
                        return
                    }
                }

                if(points.size >= 4) {
                    val a = points[(index - 1 + points.size) % points.size]
                    val b = points[(index + 1) % points.size]
                    val apt = a to oldPosition
                    val bpt = oldPosition to b
                    val aNb = a to b
                    // Share of the old path a→old→b taken by a→old, used to map child points onto
                    // the straight edge a→b.
                    val split = Triple(a, oldPosition, b).midRatio
                    // A vertex lying on any parent edge cannot be deleted.
                    parent?.let {
                        for(line in it.points.lines()) {
                            if(lineContains(line, oldPosition)) {
                                markers[index].position = oldPosition
                                rejectAction()
                                return
                            }
                        }
                    }
                    // The same vertex is removed from every sibling and child that shares it.
                    siblings.values.forEach {
                        it.points.indexOfFirst { p2p -> p2p.delta(oldPosition) < 1.0 * 1e-5 }.let {
                            i -> if(i != -1) it.points.removeAt(i)
                        }
                    }
                    children.values.forEach {
                        it.points.indexOfFirst { p2p -> p2p.delta(oldPosition) < 1.0 * 1e-5 }.let {
                            i -> if(i != -1) it.points.removeAt(i)
                        }
                        // Child points on the old edges are remapped onto a→b; e.g. with split
                        // 0.4, halfway along a→old becomes 0.2 and halfway along old→b becomes 0.4
                        // + 0.5 × 0.6 = 0.7.
                        for(i in it.points.indices) {
                            val p = it.points[i]
                            if(lineContains(apt, p)) {
                                val l = lineRatio(apt, p)
                                if(!(l.delta(0.0) < 0.05) && !(l.delta(1.0) < 0.05))
                                    it.points[i] = interpolate(aNb, l * split)
                            } else if(lineContains(bpt, p)) {
                                val l = lineRatio(bpt, p)
                                if(!(l.delta(0.0) < 0.05) && !(l.delta(1.0) < 0.05))
                                    it.points[i] = interpolate(aNb, split + l * (1 - split))
                            }
                        }

                    }
                }

                points.removeAt(index)
            }
        }
    }

    /**
     * Summed absolute lat and lng difference in degrees; compared against 1e-5 to decide whether
     * two vertices are the same point.
     */
    private fun LatLng.delta(other: LatLng) = this.latitude.delta(other.latitude) + longitude.delta(other.longitude)
    private fun Double.delta(other: Double) = abs(this - other)
    /**
     * Consecutive vertex pairs including the closing one; e.g. [A, B, C] gives A→B, B→C, C→A, and
     * an empty list gives nothing.
     */
    fun List<LatLng>.lines(): Sequence<Pair<LatLng, LatLng>> {
        return (0 until size).asSequence().map { this[it] to this[(it + 1) % size] }
    }
    // Latitude is used as x and longitude as y
    private fun lineContains(line: Pair<LatLng, LatLng>, point: LatLng) = PointF(point.latitude.toFloat(), point.longitude.toFloat()).distanceTo(
            Line(
                    PointF(line.first.latitude.toFloat(), line.first.longitude.toFloat()),
                    PointF(line.second.latitude.toFloat(), line.second.longitude.toFloat())
            )
    ).boundedDistance < 2e-5
    /**
     * Linear blend of latitude and longitude; 0 gives the first end and 1 the second.
     */
    private fun interpolate(line: Pair<LatLng, LatLng>, percentage: Double) = LatLng(
            line.first.latitude + (line.second.latitude - line.first.latitude) * percentage,
            line.first.longitude + (line.second.longitude - line.first.longitude) * percentage
    )
    /**
     * Treats the three points as a two-segment path: ratios below split fall on first→second,
     * rescaled; e.g. split 0.3 and 0.65 give (0.65 - 0.3) / 0.7 = 0.5 along second→third.
     */
    private fun interpolate(line: Triple<LatLng, LatLng, LatLng>, percentage: Double, split: Double = line.midRatio) = if(percentage < split) {
        interpolate(line.first to line.second, percentage/split)
    } else {
        interpolate(line.second to line.third, (percentage - split)/(1 - split))
    }
    /**
     * Share of the path's total length taken by first→second.
     */
    private val Triple<LatLng, LatLng, LatLng>.midRatio: Double get() = this.first.distanceTo(second) / (this.first.distanceTo(second) + this.second.distanceTo(third))
    /**
     * Ratio of straight-line distances from the start; it equals the position along the edge only
     * for points lying on the edge.
     */
    private fun lineRatio(line: Pair<LatLng, LatLng>, point: LatLng) = line.first.distanceTo(point) / line.first.distanceTo(line.second)
    /**
     * Projects the point onto the edge's direction through the cosine of the bearing difference,
     * so the result can be below 0 or above 1.
     */
    private fun lineRatioFree(line: Pair<LatLng, LatLng>, point: LatLng) = line.first.distanceTo(point) * cos(line.first.bearingTo(point).degreesTo(line.first.bearingTo(line.second)) * PI/180f).toFloat() / line.first.distanceTo(line.second)

    private fun Resources.defaultPolygonOptions() =
            PolygonOptions()
                    .fillColor(this.getColorCompat(R.color.colorAccentNew))
                    .alpha(0.3f)

    private fun defaultPolylineOptions() =
            PolylineOptions()
                    .color(Color.WHITE)
                    .width(1f)

    private fun defaultMarkerOptions() =
            MarkerOptions()

    /**
     * Drops the snapshot taken at the start of a refused edit and restores its flags; its points
     * are not reapplied, so the caller must restore points and markers itself.
     */
    private fun rejectAction() {
        actionStack.pop().apply {
            this@EditPastureBehavior.twisted.value = twisted
            this@EditPastureBehavior.intersects.value = intersects
            this@EditPastureBehavior.surrounds.value = surrounds
        }
    }

    /**
     * Copies the points list so later edits cannot change the snapshot.
     */
    private fun saveAction() {
        actionStack.push(Action(
                points.toMutableList(),
                polygonDrawn.value,
                twisted.value,
                intersects.value,
                surrounds.value
        ))
    }

    /**
     * Removes the current polygon and polyline annotations before restoring the snapshot's points
     * and flags; does nothing when there is no history.
     */
    fun undo() {
        if (actionStack.isNotEmpty()) {
            polygon.value?.remove()
            polyline.value?.remove()
            polygon.value = null
            polyline.value = null

            actionStack.pop().apply {
                points.replace(pointsList)
                this@EditPastureBehavior.polygonDrawn.value = polygonDrawn
                this@EditPastureBehavior.twisted.value = twisted
                this@EditPastureBehavior.intersects.value = intersects
                this@EditPastureBehavior.surrounds.value = surrounds
            }
        }
    }

    /**
     * Only crossings strictly inside both edges count, so outlines that merely share a vertex are
     * not reported.
     */
    private fun hasIntersectionsWithExistingPaddocks(drawnPasturePoly: Poly): Boolean {

        val allPastures = TabsVC.pasturesCurrent.filter {
            // Compares against the selected pasture's uuid so its own saved outline is not tested
            // against itself.
            it.isActive && it.polygon != null && it.uuid != (selectedPastureObs.value?.uuid ?: true)
        }

        allPastures.forEach {pasture ->
            val currentPastureLines = pasture.polygon!!.coordinates.toPoly(false).linesIterable()

            for (currentLine in currentPastureLines) {
                for (drawnLine in drawnPasturePoly.linesIterable()) {
                    // A missing intersection maps to -1, which fails the range test.
                    val alongThis = currentLine.intersection(drawnLine)?.alongThis ?: -1f
                    if (currentLine != drawnLine && alongThis > 0f && alongThis < 1f) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Tests only the first vertex of each other pasture, so a pasture counts as surrounded when
     * that vertex falls inside the drawn outline.
     */
    private fun surroundsSmallerExistingPaddock(pointsList: List<LatLng>): Boolean {
        val allPastures = TabsVC.pasturesCurrent.filter {
            it.isActive && it.uuid != (selectedPastureObs.value?.uuid ?: true)
        }

        allPastures.forEach {pasture ->
            if(pasture.polygon != null && pasture.polygon!!.coordinates.isNotEmpty()) {
                val currentPastureRandomPoint = pasture.polygon!!.coordinates.first()
                val drawnPasturePoly = pointsList.toPoly()
                if (drawnPasturePoly.contains(currentPastureRandomPoint.toPointF())) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Tests only the drawn outline's first vertex against each other pasture's polygon; an empty
     * outline is never reported as surrounded.
     */
    private fun surroundedByLargerExistingPaddock(points: List<LatLng>): Boolean {
        val allOtherPastures = TabsVC.pasturesCurrent.filter {
            it.isActive && it.uuid != (selectedPastureObs.value?.uuid ?: true)
        }

        allOtherPastures.forEach {pasture ->
            val currentPastureList = pasture.polygon?.coordinates?.toList()
            if(points.isNotEmpty()) {
                val drawnPastureRandomPoint = points.first()
                if (currentPastureList != null && currentPastureList.toPoly().contains(drawnPastureRandomPoint.toPointF())) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Named values for the 0.05 ratio margin and the 1e-5 point tolerance written inline in the
     * edit methods.
     */
    companion object {
        const val LINE_OFF_DELTA = 0.05
        const val POINT_DELTA = 0.00001
    }

}

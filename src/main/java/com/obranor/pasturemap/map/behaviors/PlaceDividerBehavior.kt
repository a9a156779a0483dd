/*
 * Lets the user draw divider lines across a pasture on the map and splits the pasture polygon
 * along them. Each DividerHolder owns an observable list of LatLng points and redraws a dotted
 * line layer and one marker per point whenever that list updates. The outer behavior keeps the
 * list of dividers and the selected one. Map clicks extend or insert into the selected divider,
 * and marker drags pass through EditMarkersHelper before each holder accepts or rejects the move.
 * Every update of dividers recomputes resultPolygons, and while mapView is null, rendering and the
 * drag checks do nothing.
 */
package com.obranor.pasturemap.map.behaviors

import android.graphics.Color
import android.view.View
import com.lightningkite.kotlin.observable.list.ObservableListWrapper
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.addAndInvoke
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.map.toPoly
import com.obranor.pasturemap.map.toPointF
import com.obranor.pasturemap.map.toPolyProjection
import com.obranor.pasturemap.map.toLatLng
import com.obranor.pasturemap.mapbox.MapboxMotionEventManager
import com.obranor.pasturemap.math.Poly
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Polygon
import com.obranor.pasturemap.util.SyncHelper
import org.jetbrains.anko.dip

/**
 * When adjustingSubdivisions is false, construction adds one empty divider and selects it. When it
 * is true, no divider is created here.
 */
class PlaceDividerBehavior(
    val mapVC: MapVC,
    private val editHelper: EditMarkersHelper,
    val pastureObs: ObservableProperty<Pasture?>,
    adjustingSubdivisions: Boolean
) :
    MapBehavior {

    override var mapView: MapView? = null
    override var isSetUp: Boolean = false
    override val onMapBehaviorSetup: MutableCollection<() -> Unit> = mutableSetOf<() -> Unit>()
    override val onMapBehaviorDispose: MutableCollection<() -> Unit> =
        mutableSetOf<() -> Unit>()

    /**
     * Holds the pixels per dip, 2f until setup replaces it with dip(10) / 10f. On a 3x screen
     * dip(10) is 30, giving 3.0. Going through 10 keeps one decimal place of the density.
     */
    var dip = 2f

    /**
     * Each holder adds every marker it creates to this list. The same list instance is handed to
     * MapboxMotionEventManager in setup.
     */
    val allMarkers = mutableListOf<Marker>()

    /**
     * True hides the delete button. It is set false at a drag start unless the divider is complete
     * and the dragged marker is its first or last. It is set back to true only after a drag end
     * that is accepted.
     */
    val hideDeleteButton = StandardObservableProperty(true)

    /**
     * A single divider polyline. addAndInvoke renders once at construction and again on each
     * update of points.
     */
    inner class DividerHolder constructor(
        var points: ObservableListWrapper<LatLng> =
            ObservableListWrapper()
    ) {
        // After renderDivider runs, markers[i] sits at points[i].
        private val markers = mutableListOf<Marker>()
        private var geoJsonSource: GeoJsonSource? = null
        private var lineLayer: LineLayer? = null

        init {
            points.onUpdate.addAndInvoke {
                renderDivider()
            }
        }

        private fun addLine(map: MapboxMap, points: ObservableListWrapper<LatLng>) {
            val p = mutableListOf<Point>()
            points.forEach { latLlng ->
                p.add(Point.fromLngLat(latLlng.longitude, latLlng.latitude))
            }

            val lineString = LineString.fromLngLats(p)

            val featureCollection = FeatureCollection.fromFeatures(arrayOf<Feature>(
                Feature.fromGeometry(lineString)
            ))

            // The ids come from this holder's hashCode, so each holder gets its own source and
            // layer. removeLine rebuilds the same strings, and removeLines matches their prefixes.
            val sourceId = "divider-source_${this.hashCode()}"
            val layerId = "divider-layer_${this.hashCode()}"

            // renderDivider always calls removeLine first, which nulls both fields, so every
            // render builds a fresh source holding the current points.
            if(this.geoJsonSource == null) {
                this.geoJsonSource = GeoJsonSource(sourceId, featureCollection)

                map.style?.addSource(this.geoJsonSource!!)
            }

            if (this.lineLayer == null) {
                this.lineLayer = LineLayer(layerId, sourceId)
                // A 0.01 dash with a 2 gap and round caps draws the line as a row of dots.
                this.lineLayer?.setProperties(
                    PropertyFactory.lineDasharray(
                        arrayOf<Float>(
                            0.01f,
                            2f
                        )
                    ),
                    PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                    PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                    PropertyFactory.lineWidth(2f),
                    PropertyFactory.lineColor(Color.WHITE)
                )

                map.style?.addLayer(lineLayer!!)
            }
        }

        private fun removeLine(map: MapboxMap) {
            // Removal is tried both by id string and by the held object. The fields are then
            // nulled so the next addLine recreates them.
            map.style?.removeSource("divider-source_${this.hashCode()}")
            map.style?.removeLayer("divider-layer_${this.hashCode()}")

            if(this.geoJsonSource != null) {
                map.style?.removeSource(this.geoJsonSource!!)
                this.geoJsonSource = null
            }
            if(this.lineLayer != null) {
                map.style?.removeLayer(this.lineLayer!!)
                this.lineLayer = null
            }
        }

        // Runs inside the map callback and does nothing once mapView is null. Line and markers are
        // rebuilt from points on every call.
        fun renderDivider() {
            mapView?.getMapAsync { map ->
                if (this@PlaceDividerBehavior.mapView == null) {
                    return@getMapAsync
                }

                // With fewer than two points no line is drawn, but markers are still kept for the
                // points that exist.
                if (this.points.size >= 2) {

                    removeLine(map)
                    addLine(map, this.points)
                } else {
                    removeLine(map)
                }

                // Managing the Markers
                for (index in this.points.indices) {
                    // Existing markers are moved and missing ones appended. With 3 points and 2
                    // markers, markers 0 and 1 move and a third is added. Because index rises by
                    // one each pass, add(index, …) always appends.
                    if (markers.indices.contains(index)) {
                        markers[index].position = this.points[index]
                    } else {
                        val marker = map.addMarker(
                            defaultMarkerOptions()
                                .position(this.points[index])
                        )
                        markers.add(index, marker)
                        if(!this@PlaceDividerBehavior.allMarkers.contains(marker)) {
                            this@PlaceDividerBehavior.allMarkers.add(marker)
                        }
                    }
                }
                // Surplus markers are removed from the end. With 2 points and 4 markers, indices 3
                // then 2 are removed.
                if (markers.lastIndex > this.points.lastIndex) {
                    for (m in markers.lastIndex downTo this.points.size) {
                        markers[m].remove()
                        markers.removeAt(m)
                    }
                }
            }
        }

        // Removes only the markers. The points and the line layer stay.
        fun clear() {
            markers.forEach {
                it.remove()
            }
            markers.clear()
        }

        // Markers go at once, while the line layer is removed later in the map callback.
        fun unsetup() {
            this.markers.forEach { it.remove() }
            this.markers.clear()

            mapView?.getMapAsync {
                removeLine(it)
            }
        }

        /**
         * Complete once 2 or more markers are placed and the last one lies outside the pasture
         */
        private fun isComplete(map: MapboxMap, projectedPastureOptional: Poly? = null): Boolean {
            // Without a pasture polygon, a divider is never complete. The pasture projection to
            // screen space is computed here when the caller does not pass one.
            if(pastureObs.value?.polygon == null) {
                return false
            }

            val projectedPasture: Poly = projectedPastureOptional ?: pastureObs.value!!
                .polygon!!
                .coordinates
                .toPolyProjection(map.projection, false)

            return (
                    this.markers.size >= 2 &&
                    !projectedPasture.contains(this.markers.last().position.toPointF(map.projection)))
        }

        // Async form that waits for the map before checking, so the result arrives in a callback.
        private fun isComplete(onResult: (Boolean) -> Unit) {
            mapView?.getMapAsync {
                onResult.invoke(isComplete(it))
            }
        }

        // Every holder receives every drag, so markers owned by another holder are ignored.
        // hideDeleteButton is set later, when the map callback fires.
        fun onMarkerDragStart(marker: Marker) {
            val index = markers.indexOf(marker)
            if (index == -1) return

            this.isComplete { isComplete ->
                this@PlaceDividerBehavior.hideDeleteButton.value = isComplete && (index == this.points.lastIndex || index == 0)
            }
        }

        // On rejection the dragged marker is moved back to its stored point and points is left as
        // it was.
        fun onMarkerDragEnd(marker: Marker, shouldDelete: Boolean) {
            if(pastureObs.value == null) return
            val index = markers.indexOf(marker)
            if (index == -1) return

            if (shouldDelete) {
                // Deleting is refused if the remaining points twist. For example, deleting the
                // middle of four points must not make the polyline cross itself.
                val newPoints = this.points.toMutableList()
                newPoints.removeAt(index)
                if (newPoints.toPoly(true).hasTwist()) {
                    this.markers[index].position = this.points[index]
                    return
                }

                marker.remove()
                markers.removeAt(index)

                this.points.removeAt(index)
            } else {
                // The marker has already moved during the drag, while points still holds the old
                // position.
                val startPosition = this.points[index]
                val endPosition = markers[index].position

                // With only two points, the moved point and the opposite endpoint must still cross
                // a pasture edge. Index 0 pairs with the last point, and index 1 pairs with the
                // first.
                if (this.points.size == 2) {
                    // Contingency: If the divider would no longer divide we should reject the move
                    if (!this@PlaceDividerBehavior.fenceIntersectsWithPasture(
                            listOf(endPosition, if (index == this.points.lastIndex) this.points.first() else this.points.last()).toPoly()
                        )
                    ) {
                        markers[index].position = startPosition
                        return
                    }
                }

                /* Check for Twisting - */
                val newPoints = this.points.toMutableList()
                newPoints[index] = endPosition

                if (newPoints.toPoly(true).hasTwist()) {
                    markers[index].position = startPosition
                    return
                }

                /* Check that the new line still -begins- on the edge of the pasture */
                if (index == 0) {
                    val edgeFence = pastureObs.value?.polygon?.coordinates
                        ?.toPoly()
                    if (edgeFence != null && edgeFence.contains(endPosition.toPointF())) {
                        markers[index].position = startPosition
                        return
                    }
                } else {
                    /* It also must -end- on the edge of the pasture */
                    if (index == this.points.lastIndex && pastureObs.value?.polygon?.coordinates
                            ?.toPoly()
                            ?.contains(startPosition.toPointF()) == false
                    ) {
                        val edgeFence = pastureObs.value?.polygon?.coordinates
                            ?.toPoly()
                        if (edgeFence != null && edgeFence.contains(endPosition.toPointF())) {
                            markers[index].position = startPosition
                            return
                        }
                    } else {
                        val edgeFence = pastureObs.value?.polygon?.coordinates
                            ?.toPoly()
                        if (edgeFence != null && !edgeFence.contains(endPosition.toPointF())) {
                            markers[index].position = startPosition
                            return
                        }
                    }
                }
                // The move is committed only here, after every check has passed. The outer
                // onMarkerDragEnd then fires dividers.onUpdate.
                this.points[index] = endPosition
            }
            this@PlaceDividerBehavior.hideDeleteButton.value = true
        }
    }

    /**
     * Every change here recomputes resultPolygons through the listener added in setup.
     */
    val dividers = ObservableListWrapper<DividerHolder>()
    /**
     * Map clicks add points only to this divider. Each change re-renders all dividers.
     */
    val selected = StandardObservableProperty<DividerHolder?>(null)

    /**
     * The pasture split by every divider in order, in LatLng. It is replaced as a whole on each
     * recalculation.
     */
    val resultPolygons = ObservableListWrapper<Polygon>(mutableListOf())

    init {
        if (!adjustingSubdivisions) {
            startNewDivider()
        }
    }

    override fun setup(mapView: MapView) {
        super.setup(mapView)

        // editHelper is set up on the same view, so its drag and delete state is ready before
        // markers are dragged.
        editHelper.setup(mapView)

        dip = (mapView as View).context.dip(10) / 10f

        // addAndInvoke computes the polygons once now, and again on every dividers update.
        dividers.onUpdate.addAndInvoke {
            mapView.getMapAsync { map ->
                calculatePolys(map)
            }
        }

        // The binding goes through behaviorLifecycle, so it ties re-rendering to this behavior's
        // lifecycle.
        behaviorLifecycle.bind(selected, {
            dividers.forEach {
                it.renderDivider()
            }
        })

        // allMarkers is passed by reference, so markers created later are included.
        mapView.getMapAsync {  map ->
            MapboxMotionEventManager.handleMarkerMotionEvents(
                SyncHelper.ranchObs.value,
                this,
                map,
                mapView,
                this.allMarkers
            )
        }
    }

    /**
     * The pasture and each divider are projected with the current map projection. Every piece from
     * the previous divider is divided again by the next one, and the results are projected back to
     * LatLng. With no dividers the result is the pasture alone. If the first divider yields 2
     * pieces, the second divider is applied to both.
     */
    internal fun calculatePolys(map: MapboxMap) {
        if (pastureObs.value?.polygon == null) {
            return
        }
        var results = listOf(
            pastureObs.value!!
                .polygon!!
                .coordinates
                .toPolyProjection(
                    map.projection,
                    false
                )
        )

        dividers.forEach { dividerHolder ->

            val newResults = mutableListOf<Poly>()

            results.forEach {
                newResults.addAll(
                    it.divide(
                        dividerHolder.points
                            .toPolyProjection(
                                map.projection,
                                true
                            )
                    )
                )
            }

            results = newResults

        }

        resultPolygons.replace(
            results.map { poly ->
                Polygon().apply {
                    this.coordinates = poly.points.asSequence().map { it.toLatLng(map.projection) }
                        .toMutableList()
                }
            })
    }

    /**
     * Ignored without a pasture polygon or a selected divider.
     */
    override fun onMapClick(map: MapboxMap, position: LatLng) {
        if(pastureObs.value?.polygon == null) {
            return
        }
        val selectedDivider = selected.value ?: return

        val polyProjection = pastureObs.value!!.polygon!!.coordinates.toPolyProjection(map.projection, false)
        // A divider with at least two points whose last point lies outside the pasture counts as
        // finished. Clicks then insert a point instead of appending one.
        val isOutside = selectedDivider.points.let {
            if (it.size >= 2) {
                !polyProjection.contains(it.last().toPointF(map.projection))
            } else {
                false
            }
        }

        val point = position.toPointF(map.projection)
        if (isOutside) {
            // The divider is an open line, so no closing segment from its last point to its first
            // is tried.
            val addIndex = editHelper.calculateInsertionPoint(
                map,
                selectedDivider.points,
                closed = false,
                latLng = position
            )

            val newPoly = selectedDivider.points.toMutableList()
            // An insertion that would make the line twist is dropped.
            newPoly.add(addIndex.index, position)
            if (newPoly.toPoly(true).hasTwist()) {
                return
            }
            selectedDivider.points.add(addIndex.index, position)
            dividers.onUpdate.update()
        } else {
            //If the edge of this fence is placed inside of the pasture
            val isInsidePasture = polyProjection.contains(point)

            // A first point is accepted only outside the pasture, so every divider starts off the
            // pasture.
            if (selectedDivider.points.isEmpty()) {
                //New first edge
                //If the edge of the fence is on the pasture, we can add it no matter what.
                if (!isInsidePasture) {
                    selectedDivider.points.add(position)
                    dividers.onUpdate.update()
                }
            } else {
                /* Check for Twisting - */
                val newPoly = selectedDivider.points.toMutableList()
                newPoly.add(position)
                if (newPoly.toPoly(true).hasTwist()) {
                    return
                }

                val testDivider = mutableListOf<LatLng>()
                testDivider.addAll(selectedDivider.points)
                testDivider.add(position)


                /* Test to ensure that, with the newly added point, the resultant line still intersects with our pasture */
                if (this.fenceIntersectsWithPasture(testDivider.toPoly(true))) {
                    //If this is a valid position for an edge to be created
                    selectedDivider.points.add(position)
                    dividers.onUpdate.update()

                    //If the edge of the fence is on the pasture, we complete it and start a new fence for the user to draw.
                    if (!isInsidePasture) {
                        startNewDivider()
                    }
                }
            }
        }
    }

    /**
     * Every holder checks the marker, and the update recomputes the polygons.
     */
    override fun onMarkerDragStart(map: MapboxMap, marker: Marker) {
        editHelper.onMarkerDragStart(marker)

        dividers.forEach { it.onMarkerDragStart(marker) }

        dividers.onUpdate.update()
    }

    override fun onMarkerDrag(map: MapboxMap, marker: Marker) {
        editHelper.onMarkerDrag(map, marker)
    }

    override fun onMarkerDragEnd(map: MapboxMap, marker: Marker) {
        // Read once and shared by all holders, and only the owner of the marker acts on it.
        val shouldDelete = editHelper.onMarkerDragEndShouldDelete()

        this.dividers.forEach { it.onMarkerDragEnd(marker, shouldDelete) }

        dividers.onUpdate.update()
    }

    override fun unsetup() {
        // The holders' markers go first. removeLines and super.unsetup run only once the map
        // callback fires.
        this.dividers.forEach { dividerHolder -> dividerHolder.unsetup() }
        MapboxMotionEventManager.unsetup(mapView)
        this.mapView?.getMapAsync { map ->
            removeLines(map)
            super.unsetup()
        }
    }

    /**
     * Uses the app's pin icon when one is set, and otherwise the default marker icon.
     */
    fun defaultMarkerOptions(): MarkerOptions {
        return MarkerOptions().apply {
            if (PastureMapApplication.pinDescriptor != null) {
                this.icon(PastureMapApplication.pinDescriptor!!)
            }
        }
    }

    fun startNewDivider(copyData: ObservableListWrapper<LatLng>? = null) {
        // If the selected divider has fewer than two points, only its markers are cleared and it
        // stays selected. No new divider is made.
        if (this.selected.value != null && this.selected.value!!.points.size < 2) {
            this.selected.value!!.clear()
            return
        }
        // copyData becomes the new holder's point list itself, so later edits change that same
        // list instance.
        val new = copyData?.let { DividerHolder(it) } ?: DividerHolder()
        dividers.add(new)
        selected.value = new
    }

    /**
     * Does nothing with fewer than two dividers. If the last divider is the empty one just
     * started, the divider before it is unset, emptied and removed. Otherwise the last divider is
     * unset and emptied but kept.
     */
    fun removeLastDivider() {
        if (dividers.size >= 2) {
            if (dividers.last().points.isEmpty()) {
                dividers[dividers.lastIndex - 1].unsetup()
                dividers[dividers.lastIndex - 1].points.clear()
                dividers.removeAt(dividers.lastIndex - 1)
            } else {
                dividers[dividers.lastIndex].unsetup()
                dividers[dividers.lastIndex].points.clear()
            }
        }
    }


    /**
     * This function checks that the drawn divider line crosses the pasture's edge at least once.
     */
    fun fenceIntersectsWithPasture(dividerPoly: Poly): Boolean {
        // Works on the stored coordinates without map projection, and returns false when there is
        // no pasture polygon.
        val ranchPoly = pastureObs.value?.polygon
            ?.coordinates
            ?.toPoly(false)
        if (ranchPoly != null) {
            // Counts pairs of pasture edge and divider segment whose intersection has alongThis
            // strictly between 0 and 1. A single such crossing is enough for true.
            val pCount = ranchPoly.linesIterable().sumBy { pLine ->
                dividerPoly.linesIterable().sumBy { dLine ->
                    val intersect = pLine.intersection(dLine)
                    val dist = intersect?.alongThis ?: -1f
                    if (pLine != dLine && dist > 0 && dist < 1) {
                        1
                    } else {
                        0
                    }
                }
            }
            if(pCount == 0) {
                return false
            } else {
                return true
            }
        }
        return false
    }


    /* ---- Removing the Lines ---- */
    private fun removeLines(map: MapboxMap) {
        // Matching by prefix removes every holder's source and layer, even those no holder still
        // references.
        map.style?.sources?.forEach {
            if (it.id.contains("divider-source")) {
                map.style?.removeSource(it)
            }
        }

        val layers = map.style?.layers
        layers?.forEach {
            if (it.id.contains("divider-layer")) {
                map.style?.removeLayer(it)
            }
        }
    }
}

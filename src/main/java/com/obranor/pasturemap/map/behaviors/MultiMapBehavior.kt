/*
 * Combines several MapBehavior instances so a map can drive them all as one behavior. Setup,
 * unsetup and each map event go to every child in list order, and each event handler then runs
 * this class's own listener list for that event. The map view stored at setup lets updateList set
 * up behaviors that are added later.
 */
package com.obranor.pasturemap.map.behaviors

import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.models.Pasture

class MultiMapBehavior(var behaviors: MutableList<MapBehavior>) : MapBehavior {
    override var mapView: MapView? = null
    override var isSetUp = false
    override val onMapBehaviorSetup = mutableSetOf<() -> Unit>()
    override val onMapBehaviorDispose = mutableSetOf<() -> Unit>()

    /**
     * Lets callers pass children directly; the array is copied into a new mutable list.
     */
    constructor(vararg behaviors : MapBehavior) : this(behaviors.toMutableList())

    override fun setup(mapView: MapView) {
        this.mapView = mapView
        behaviors.forEach { behavior ->
            behavior.setup(mapView)
        }
        // The flag is set only after every child is set up, so an exception from a child leaves it
        // false.
        isSetUp = true
    }

    // Keeps behaviors present in both lists, unsets removed ones and sets up newly added ones.
    fun updateList(behaviors: MutableList<MapBehavior>) {
        val oldBehaviors = this.behaviors
        val newBehaviors = mutableListOf<MapBehavior>()
        // Behaviors are matched with equals. Kept ones stay in their old order, ahead of any new
        // ones, and a removed child is unset only if it reports being set up.
        oldBehaviors.forEach { behavior ->
            val behaviorExists = behaviors.firstOrNull { it == behavior } != null
            if (behaviorExists) {
                newBehaviors.add(behavior)
            } else {
                if (behavior.isSetUp) {
                    behavior.unsetup()
                }
            }
        }
        behaviors.forEach { behavior ->
            val behaviorExists = oldBehaviors.firstOrNull { it == behavior } != null
            if (!behaviorExists) {
                // Before setup the map view is null, so newcomers are only added, and a later
                // setup call sets them up. For example, old [A, B] and new [B, C] unsets A, sets
                // up C and gives [B, C].
                this.mapView?.let {
                    behavior.setup(it)
                }
                newBehaviors.add(behavior)
            }
        }
        this.behaviors = newBehaviors
    }

    /**
     * Public, so outside code can add click handlers, which run after all children have handled
     * the click.
     */
    val onMapClick = mutableListOf<(map: MapboxMap, position: LatLng) -> Unit>()
    override fun onMapClick(map: MapboxMap, position: LatLng) {
        behaviors.forEach { behavior -> behavior.onMapClick(map, position) }
        onMapClick.forEach { function -> function(map, position) }
    }

    private val onPolygonClick = mutableListOf<(map: MapboxMap, pasture: Pasture) -> Unit>()
    override fun onPolygonClick(map: MapboxMap, pasture: Pasture) {
        behaviors.forEach { behavior -> behavior.onPolygonClick(map, pasture) }
        onPolygonClick.forEach { function -> function(map, pasture) }
    }

    private val onMarkerClick = mutableListOf<(map: MapboxMap, marker: Marker) -> Unit>()
    override fun onMarkerClick(map: MapboxMap, marker: Marker): Boolean {
        behaviors.forEach { behavior -> behavior.onMarkerClick(map, marker) }
        onMarkerClick.forEach { function -> function(map, marker) }
        // The children's return values are ignored, and the click is always reported as handled.
        return true;
    }

    private val onMarkerDragEnd = mutableListOf<(map: MapboxMap, marker: Marker) -> Unit>()
    override fun onMarkerDragEnd(map: MapboxMap, marker: Marker) {
        behaviors.forEach { behavior -> behavior.onMarkerDragEnd(map, marker) }
        onMarkerDragEnd.forEach { function -> function(map, marker) }
    }

    private val onMarkerDragStart = mutableListOf<(map: MapboxMap, marker: Marker) -> Unit>()
    override fun onMarkerDragStart(map: MapboxMap, marker: Marker) {
        behaviors.forEach { behavior -> behavior.onMarkerDragStart(map, marker) }
        onMarkerDragStart.forEach { function -> function(map, marker) }
    }

    private val onMarkerDrag = mutableListOf<(map: MapboxMap, marker: Marker) -> Unit>()
    override fun onMarkerDrag(map: MapboxMap, marker: Marker) {
        behaviors.forEach { behavior -> behavior.onMarkerDrag(map, marker) }
        onMarkerDrag.forEach { function -> function(map, marker) }
    }

    val onMapScroll = mutableListOf<(map: MapboxMap) -> Unit>()
    override fun onMapScroll(map: MapboxMap) {
        behaviors.forEach { behavior -> behavior.onMapScroll(map) }
        onMapScroll.forEach { function -> function(map) }
    }

    override fun unsetup() {
        // Every child is unset whether or not it reports being set up, and the stored map view is
        // kept.
        behaviors.forEach { it.unsetup() }
        isSetUp = false
    }
}

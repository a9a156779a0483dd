/*
 * Draws a user's in-progress pasture outline on a Mapbox map and converts between map coordinates
 * and planar points. The two binders subscribe to the point list and four boolean flags, and
 * redraw on any change. bindMarkers redraws a pin per point. bindPoly draws either an open line or
 * a filled polygon with a closed outline, and stores each shape in an observable so later redraws
 * and onStop can remove it. Both turn every shape red when any of twisted, intersects or surrounds
 * is true.
 */
package com.obranor.pasturemap.map

import android.graphics.PointF
import com.lightningkite.kotlin.lifecycle.LifecycleConnectable
import com.lightningkite.kotlin.lifecycle.LifecycleListener
import com.lightningkite.kotlin.observable.list.ObservableList
import com.lightningkite.kotlin.observable.list.ObservableListWrapper
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.Polygon
import com.mapbox.mapboxsdk.annotations.PolygonOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Projection
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.math.Poly
import com.lightningkite.kotlin.observable.property.bind

/**
 * Projection-based variants go through the map's current screen projection, so the resulting pixel
 * points change whenever the camera moves.
 */
fun PointF.toLatLng(projection: Projection) = projection.fromScreenLocation(PointF(x, y))
fun LatLng.toPointF(projection: Projection) = projection.toScreenLocation(this)
fun Poly.toLatLngListProjection(projection: Projection) = points.map { it.toLatLng(projection) }
fun List<LatLng>.toPolyProjection(projection: Projection, open: Boolean = false) = Poly(this.map { it.toPointF(projection) }, open)

/**
 * Projection-free variants put longitude on x and latitude on y, e.g. LatLng(45.0, -122.0) becomes
 * PointF(-122.0, 45.0) and back; Float narrowing loses precision.
 */
fun PointF.toLatLng() = LatLng(y.toDouble(), x.toDouble())
fun LatLng.toPointF() = PointF(longitude.toFloat(), latitude.toFloat())
fun Poly.toLatLngList() = points.map { it.toLatLng() }
fun List<LatLng>.toPoly(open: Boolean = false) = Poly(this.map { it.toPointF() }, open)

/**
 * Keeps markers, owned by the caller, in step with list: one marker per point, in list order.
 */
fun LifecycleConnectable.bindMarkers(
    mapView: MapView,
    list: ObservableList<LatLng>,
    markers: MutableList<Marker>,
    polygonDrawn: ObservableProperty<Boolean>,
    twisted: ObservableProperty<Boolean>,
    intersects: ObservableProperty<Boolean>,
    surrounds: ObservableProperty<Boolean>,
    options: MarkerOptions
) {
    // Any change to the list or to one of the four flags reruns the block with the latest flag
    // values; the list event itself is ignored.
    bind(
            list.onUpdate,
            polygonDrawn,
            twisted,
            intersects,
            surrounds
    ) { _, polygonDrawn, twisted, intersects, surrounds ->
        mapView.getMapAsync { map ->

            markers.forEach { it.remove() }
            // Every redraw rebuilds all pins from scratch, so markers is empty before the loop.
            markers.clear()

            for (i in list.indices) {
                // The first point gets its own icon only while the shape is still open; after
                // polygonDrawn every pin looks the same.
                if (i == 0 && !polygonDrawn) {
                    if (twisted || intersects || surrounds) {
                        // options is shared across iterations, so a null descriptor leaves
                        // whatever icon the previous pin used.
                        PastureMapApplication.firstRedPinDescriptor?.let { options.icon(it) }
                    } else {
                        PastureMapApplication.firstPinDescriptor?.let { options.icon(it) }
                    }

                } else {
                    if (twisted || intersects || surrounds) {
                        PastureMapApplication.redPinDescriptor?.let { options.icon(it) }
                    } else {
                        PastureMapApplication.pinDescriptor?.let { options.icon(it) }
                    }
                }
                options.position(list[i])
                val marker = map.addMarker(options)
                // Because markers was just cleared, index i always equals its size, so this
                // appends.
                markers.add(i, marker)
            }
            for(i in markers.lastIndex downTo list.size){
                markers[i].remove()
                markers.removeAt(i)
            }
        }
    }
    // On stop all pins leave the map; onStart redraws nothing, so pins return only on the next
    // list or flag change.
    connect(object: LifecycleListener{
        override fun onStop() {
            markers.forEach { it.remove() }
            markers.clear()
        }

        override fun onStart() {}
    })
}

/**
 * Shapes live in the caller's observables, so each redraw first removes the old map object before
 * adding a new one.
 */
fun LifecycleConnectable.bindPoly(
    mapView: MapView,
    list: ObservableListWrapper<LatLng>,
    polyObs: MutableObservableProperty<Polygon?>,
    polygonFenceObs: MutableObservableProperty<Polyline?>,
    lineObs: MutableObservableProperty<Polyline?>,
    polygonDrawn: ObservableProperty<Boolean>,
    twisted: ObservableProperty<Boolean>,
    intersects: ObservableProperty<Boolean>,
    surrounds: ObservableProperty<Boolean>,
    generatePolygonOptions: ()-> PolygonOptions,
    generatePolylineOptions: ()-> PolylineOptions
){
    bind(
            list.onUpdate,
            polygonDrawn,
            twisted,
            intersects,
            surrounds
    ) { _, polygonDrawn, twisted, intersects, surrounds ->
        mapView.getMapAsync { map ->

            if (polygonDrawn) {
                // A closed shape is drawn only from two points upward.
                if (list.size >= 2) {

                    // The open line is removed too, so switching from drawing to closed mode
                    // leaves no stray line.
                    polyObs.value?.remove()
                    polygonFenceObs.value?.remove()
                    lineObs.value?.remove()
                    polyObs.value = null
                    polygonFenceObs.value = null
                    lineObs.value = null

                    // The outline repeats the first point to close the ring, e.g. A,B,C becomes
                    // A,B,C,A; the filled polygon closes itself and gets the plain list.
                    val polygonList = mutableListOf<LatLng>()
                    polygonList.addAll(list)
                    polygonList.add(list[0])

                    // Invalid shapes are drawn in red
                    if (twisted || intersects || surrounds) {
                        // The hex literals exceed Int range and are typed as Long, so toInt() is
                        // needed to get the signed ARGB Int the options expect.
                        polyObs.value = map.addPolygon(generatePolygonOptions().addAll(list).fillColor(0x88C0392B.toInt()))
                        polygonFenceObs.value = map.addPolyline(generatePolylineOptions().addAll(polygonList).color(0xFFC0392B.toInt()))
                    } else {
                        polyObs.value = map.addPolygon(generatePolygonOptions().addAll(list))
                        polygonFenceObs.value = map.addPolyline(generatePolylineOptions().addAll(polygonList))
                    }
                } else {
                    // With fewer than two points, only the polygon and its outline are cleared;
                    // lineObs is left as it was.
                    polyObs.value?.remove()
                    polyObs.value = null
                    polygonFenceObs.value?.remove()
                    polygonFenceObs.value = null
                }
            } else {
                // While the shape is open, only the polyline is drawn, through the points in order
                // with no closing segment.
                if (list.size >= 2) {
                    polyObs.value?.remove()
                    polygonFenceObs.value?.remove()
                    lineObs.value?.remove()
                    polyObs.value = null
                    polygonFenceObs.value = null
                    lineObs.value = null

                    if (twisted || intersects || surrounds) {
                        lineObs.value = map.addPolyline(generatePolylineOptions().addAll(list).color(0xFFC0392B.toInt()))
                    } else {
                        lineObs.value = map.addPolyline(generatePolylineOptions().addAll(list))
                    }
                } else {
                    lineObs.value?.remove()
                    lineObs.value = null
                }
            }
        }
    }
    // Each shape is removed from the map and its observable reset to null, so a later redraw does
    // not try to remove it again.
    connect(object: LifecycleListener{
        override fun onStop() {
            polyObs.value?.let {
                it.remove()
                polyObs.value = null
            }
            polygonFenceObs.value?.let {
                it.remove()
                polygonFenceObs.value = null
            }
            lineObs.value?.let {
                it.remove()
                lineObs.value = null
            }
        }

        override fun onStart() {}
    })
}

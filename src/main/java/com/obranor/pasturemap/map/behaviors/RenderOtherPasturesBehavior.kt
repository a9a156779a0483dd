/*
 * Draws the active pastures, plus any given subdivisions, on a Mapbox map as filled polygons,
 * white outline polylines and rest-day number markers. setup binds two observers. The first clears
 * everything and rebuilds it whenever the ranch, the render trigger or the data layer changes. The
 * second only restyles existing shapes (alpha and width) when the selection or data layer changes,
 * finding each shape's pasture through the pasturePolygons and pasturePolylines maps filled during
 * the rebuild. unsetup clears the annotations and custom style layers before running the parent
 * teardown.
 */
package com.obranor.pasturemap.map.behaviors

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import com.google.gson.internal.LinkedTreeMap
import com.lightningkite.kotlin.anko.getColorCompat
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.annotations.IconFactory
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
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.util.SyncHelper
import org.jetbrains.anko.dip

/**
 * A non-null subdivisions list switches on subdividing mode. In that mode only entries whose uuid
 * matches the selected pasture are drawn, and parent subdivision boundaries are not drawn.
 */
open class RenderOtherPasturesBehavior(val selectedPastureObs: ObservableProperty<Pasture?>, private val subdivisions: List<Pasture>? = null) : MapBehavior {
    override var mapView: MapView? = null
    override var isSetUp: Boolean = false
    private val polylines = ArrayList<Polyline>()

    private val pinIconMaker = PinIconMaker()

    /**
     * True even for an empty list, so the uuid filter still applies although no subdivisions are
     * added.
     */
    private val subdividing = subdivisions != null

    private val polygons = ArrayList<Polygon>()

    /**
     * These maps let the selection observer find each shape's pasture and restyle it in place
     * without a rebuild; clearAnnotations empties them together with the shape lists.
     */
    val pasturePolygons = HashMap<Polygon, Pasture>()
    val pasturePolylines = HashMap<Polyline, Pasture>()

    val markers = ArrayList<Marker>()

    /**
     * Data layer 1 colors each pasture by rest days at alpha 0.4; any other layer uses alpha 0.1
     * with an accent or black fill and a white stroke. For example, with lowVal 20 and highVal 45,
     * a rest-day count of 30 gets midColor, 10 gets lowColor and 50 gets highColor.
     */
    fun defaultPolygonOptions(resources: Resources, dataLayer: Int, pasture: Pasture): PolygonOptions {
        val polygonOptions = PolygonOptions()
        if (dataLayer == 1) {
            polygonOptions.alpha(0.4f)

            val restDays: Int = pasture.restDays

            // A negative rest-day count skips the rest-day colors; a pasture with active
            // subdivisions is left transparent so the subdivisions show through, otherwise it is
            // gray.
            if (restDays < 0) {
                if (pasture.hasActiveSubdivisions) {
                    polygonOptions.fillColor(0) // transparent
                } else {
                    polygonOptions.fillColor(resources.getColorCompat(R.color.gray))
                }
            } else if (API.user != null) {
                // A missing key, a value of the wrong type (failing cast) or an unparseable color
                // string throws here, and the catch then falls back to the fixed thresholds.
                try {
                    // use the user's color scheme settings
                    val userSettings: LinkedTreeMap<*, *> = API.user!!.settings as LinkedTreeMap<*, *>

                    val defaultPropertyColorSchemeValues: LinkedTreeMap<*, *> =
                        userSettings["defaultPropertyColorSchemeValues"] as LinkedTreeMap<*, *>

                    val recoveryDays: LinkedTreeMap<*, *> = defaultPropertyColorSchemeValues["recoveryDays"] as LinkedTreeMap<*, *>

                    val lowVal: Double = recoveryDays["lowVal"] as Double
                    val highVal: Double = recoveryDays["highVal"] as Double
                    val lowColor: String = recoveryDays["lowColor"] as String
                    val midColor: String = recoveryDays["midColor"] as String
                    val highColor: String = recoveryDays["highColor"] as String

                    if (lowVal <= restDays.toDouble() && restDays.toDouble() <= highVal) {
                        polygonOptions.fillColor(
                            Color.parseColor(midColor)
                        )
                    } else if (lowVal > restDays.toDouble()) {
                        polygonOptions.fillColor(
                            Color.parseColor(lowColor)
                        )
                    } else {
                        polygonOptions.fillColor(
                            Color.parseColor(highColor)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                    // fall back to the default rest-day colors
                    if (30 <= restDays && restDays < 61) {
                        polygonOptions.fillColor(resources.getColorCompat(R.color.colorRestDaysMid))
                    } else if (restDays < 30) {
                        polygonOptions.fillColor(resources.getColorCompat(R.color.colorRestDaysLow))
                    } else {
                        polygonOptions.fillColor(resources.getColorCompat(R.color.colorRestDaysHigh))
                    }
                }
            } else {
                if (30 <= restDays && restDays < 61) {
                    polygonOptions.fillColor(resources.getColorCompat(R.color.colorRestDaysMid))
                } else if (restDays < 30) {
                    polygonOptions.fillColor(resources.getColorCompat(R.color.colorRestDaysLow))
                } else {
                    polygonOptions.fillColor(resources.getColorCompat(R.color.colorRestDaysHigh))
                }
            }
        } else {
            polygonOptions.alpha(0.1f)

            // A subdivision takes its fill from its parent's exclusion state rather than its own.
            if (pasture.isSubdivision) {
                if (pasture.parentPasture?.inExclusion() == true) {
                    polygonOptions.fillColor(resources.getColorCompat(R.color.black))
                } else {
                    polygonOptions.fillColor(resources.getColorCompat(R.color.colorAccentNew))
                }
                polygonOptions.strokeColor(Color.WHITE)
            } else if (!pasture.inExclusion()) {
                polygonOptions.fillColor(resources.getColorCompat(R.color.colorAccentNew))
                polygonOptions.strokeColor(Color.WHITE)
            } else {
                polygonOptions.fillColor(resources.getColorCompat(R.color.black))
                polygonOptions.strokeColor(Color.WHITE)
            }
        }

        return polygonOptions
    }

    /**
     * The base version is white whatever the selection; the width is set afterwards by
     * adjustWidth.
     */
    open fun defaultPolylineOptions(selected: Boolean): PolylineOptions {
        val polylineOptions = PolylineOptions()
        polylineOptions.color(Color.WHITE)
        return polylineOptions
    }

    override fun setup(mapView: MapView) {
        super.setup(mapView)
        val ctx = mapView.context
        // Density factor from Anko's dip: on a 2.625 density screen dip(100) is 262, giving 2.62.
        pinIconMaker.dip = ctx.dip(100) / 100f
        // Fires on any change of the three observables and rebuilds all annotations from scratch
        // inside the async map callback.
        behaviorLifecycle.bind(
            SyncHelper.ranchObs,
            API.renderPasturesObs,
            API.dataLayerObs
        ) { _, _, dataLayer ->
            mapView.getMapAsync { map ->
                clearAnnotations()
                // Clearing runs before the isSetUp check, so a callback that arrives after
                // teardown still leaves the map empty.
                removeCustomLayers(map)
                if(!this.isSetUp) return@getMapAsync
                val allPastures = mutableListOf<Pasture>()
                // Only active pastures from the current list are drawn.
                allPastures.addAll(TabsVC.pasturesCurrent.filter { it.isActive })
                if(!(subdivisions.isNullOrEmpty())) {
                    allPastures.addAll(subdivisions!!)
                }

                for (otherPasture in allPastures) {
                    // In subdividing mode every pasture except the one matching the selected uuid
                    // is skipped.
                    if (subdividing && selectedPastureObs.value?.uuid != (otherPasture).uuid) continue
                    val verticies: Int = otherPasture.polygon?.coordinates?.size ?: 0
                    // Fewer than three vertices cannot enclose an area, so such pastures get no
                    // shapes or marker.
                    if (verticies > 2) {
                        addPolygonAndPolyline(mapView, map, otherPasture)
                        if (dataLayer == 1) {
                            showRestDaysAnnotation(mapView, map, otherPasture)
                        }

                        if (otherPasture.parentPaddockUuid != null && !subdividing) {
                            otherPasture.drawSubdivisionBoundaries(map)
                        }

                        if (otherPasture.inExclusion()) {
                            otherPasture.drawPolygonFillPattern(map)
                        }
                    }
                }
            }
        }

        // Restyles the shapes already on the map without recreating them.
        behaviorLifecycle.bind(API.renderPasturesObs, selectedPastureObs, API.dataLayerObs) { _, selected, dataLayer ->
            for (item in pasturePolygons) {
                item.key.adjustAlpha(item.value, selected, dataLayer)
            }
            for (item in pasturePolylines) {
                item.key.adjustWidth(item.value, selected)
            }
        }
    }

    override fun unsetup() {
        clearAnnotations()
        pinIconMaker.clear()
        // super.unsetup runs only inside the async callback, after the custom layers are gone.
        mapView?.getMapAsync {
            removeCustomLayers(it)
            super.unsetup()
        }
    }

    override val onMapBehaviorSetup: MutableCollection<() -> Unit> = LinkedHashSet()
    override val onMapBehaviorDispose: MutableCollection<() -> Unit> = LinkedHashSet()

    /**
     * Any two instances of the same class compare equal and share a hash, so a hash-based set of
     * behaviors keeps at most one per class.
     */
    override fun equals(other: Any?): Boolean = this::class == other?.let { it::class }
    override fun hashCode(): Int = this::class.hashCode()

    private fun getRestDaysIcon(restDays: Int): Bitmap {
        return pinIconMaker.getRestDaysNumber(
            Color.WHITE,
            restDays
        )
    }

    internal fun showRestDaysAnnotation(view: MapView, map: MapboxMap, pasture: Pasture) {
        val restDays: Int = pasture.restDays

        val latLng: LatLng? = pasture.polygon?.visualCenter
        // The options are built before the check below and are unused when no marker is added.
        val markerOptions = MarkerOptions().position(latLng)

        // No marker is added for a pasture with active subdivisions or a negative rest-day count.
        if (!pasture.hasActiveSubdivisions && restDays >= 0) {
            val marker = map.addMarker(markerOptions)
            marker.icon = IconFactory.getInstance(view.context)
                .fromBitmap(getRestDaysIcon(restDays))
            markers.add(marker)
        }
    }

    /**
     * With no selection, data layer 1 gives 0.4, and other layers give 0.3 for excluded and 0.1
     * for other pastures. The selected pasture gets 0.7 on layer 1, or 0.5 / 0.3 on other layers,
     * while all others fade to 0.1 or 0.02. The match uses selectedPastureObs.value rather than
     * the selected argument.
     */
    fun Polygon.adjustAlpha(pasture: Pasture, selected: Pasture?, dataLayer: Int) {
        if (selected == null) {
            if (dataLayer == 1) {
                alpha = 0.4f
            } else {
                if (pasture.inExclusion()){
                    alpha = 0.3f
                } else {
                    alpha = 0.1f
                }
            }
        } else if (pasture.uuid == selectedPastureObs.value?.uuid) {
            if (dataLayer == 1) {
                alpha = 0.7f
            } else {
                if (pasture.inExclusion()) {
                    alpha = 0.5f
                } else {
                    alpha = 0.3f
                }
            }
        } else {
            if (dataLayer == 1) {
                alpha = 0.1f
            } else {
                alpha = 0.02f
            }
        }
    }

    /**
     * The selected pasture's outline is 4, an unselected subdivision's is 0 so it disappears, and
     * any other is 2.
     */
    fun Polyline.adjustWidth(pasture: Pasture, selected: Pasture?) {
        when {
            selected?.uuid == pasture.uuid -> width = 4f
            pasture.isSubdivision -> width = 0f
            else -> width = 2f
        }
    }

    /**
     * Removes the shapes from the map and empties the lookup maps, so the restyle observer never
     * touches removed annotations.
     */
    fun clearAnnotations() {
        polygons.forEach { it.remove() }
        polygons.clear()
        pasturePolygons.clear()
        pasturePolylines.clear()
        polylines.forEach { it.remove() }
        polylines.clear()
        markers.forEach { it.remove() }
        markers.clear()
    }

    fun addPolygonAndPolyline(mapView: MapView, map: MapboxMap, pasture: Pasture) {
        if (pasture.polygon == null) return;
        val latLngPoints = ArrayList<LatLng>()

        latLngPoints.addAll(pasture.polygon!!.coordinates)
        // Repeats the first vertex so the outline closes back to its start; the polygon below
        // fills without it.
        latLngPoints.add(pasture.polygon!!.coordinates.first())
        val polyline = map.addPolyline(
            defaultPolylineOptions(selectedPastureObs.value?.uuid == pasture.uuid)
                .addAll(latLngPoints)
        )
        polyline.adjustWidth(pasture, selectedPastureObs.value)
        polylines.add(polyline)
        pasturePolylines[polyline] = pasture

        // Fill styling reads the current data layer value directly rather than taking it as a
        // parameter.
        val polygon = map.addPolygon(
            defaultPolygonOptions(mapView.resources, API.dataLayerObs.value, pasture)
                .addAll(pasture.polygon!!.coordinates)
        )
        polygons.add(polygon)
        pasturePolygons[polygon] = pasture
    }

    /**
     * Matches by substring, so any style source or layer whose id contains these fragments is
     * removed, whoever added it.
     */
    fun removeCustomLayers(map: MapboxMap) {
        // sources
        map.style?.sources?.forEach {
            if (it.id.contains("line-source") || it.id.contains("fill-source")) {
                map.style?.removeSource(it)
            }
        }

        // layers
        map.style?.layers?.forEach {
            if (it.id.contains("line-layer") || it.id.contains("fill-layer")) {
                map.style?.removeLayer(it)
            }
        }
    }
}

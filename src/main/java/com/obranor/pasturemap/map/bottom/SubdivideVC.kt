/*
 * Runs a map screen where the user draws divider lines across one pasture, previews the pieces
 * they cut and saves them as new pastures. Three map behaviors work together: one renders the
 * other pastures, PlaceDividerBehavior holds the dividers and the result polygons they produce,
 * and RenderSubdivisionAreaBehavior draws those polygons. Observable bindings on the divider list,
 * the selected divider, the result polygons and the marker-drag state decide which buttons and
 * instructions show. The result goes back through onComplete: null and null on cancel, or the new
 * pastures plus one SubdivisionLines record on save.
 */
package com.obranor.pasturemap.map.bottom

import android.view.View
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.list.observableListOf
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.R
import com.obranor.pasturemap.colorizeIcon
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.map.behaviors.EditMarkersHelper
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior
import com.obranor.pasturemap.map.behaviors.PlaceDividerBehavior
import com.obranor.pasturemap.map.behaviors.RenderOtherPasturesBehavior
import com.obranor.pasturemap.map.behaviors.RenderSubdivisionAreaBehavior
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.SubdivisionLine
import com.obranor.pasturemap.models.SubdivisionLines
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.padding
import org.jetbrains.anko.wrapContent

/**
 * A non-null subdivisionLines means saved lines are being edited; it is loaded as dividers and
 * also changes which buttons and instructions appear.
 */
class SubdivideVC(
    val mapVC: MapVC,
    val ranch: Ranch,
    val pastureObs: ObservableProperty<Pasture?>,
    private val subdivisionLines: SubdivisionLines? = null,
    val onComplete: (List<Pasture>?, SubdivisionLines?) -> Unit
) : AnkoViewController(), MapBehaviorVC {
    /**
     * Scratch buffer that getLocationInWindow refills on each call, so index 0 is the map's window
     * x and index 1 its window y.
     */
    private val ptArray = intArrayOf(0, 0)

    // The delete target point sits at the bottom centre of the map view.
    private val helper = EditMarkersHelper({ mapView ->
        mapView.getLocationInWindow(ptArray)
        x = ptArray[0] + mapView.width / 2
        y = ptArray[1] + mapView.height - mapView.dip(48)
    })
    /**
     * This single instance is shared by the composite behavior, the view bindings and save(), so
     * all three read the same dividers and result polygons.
     */
    private val placeDividerBehavior = PlaceDividerBehavior(mapVC, helper, pastureObs, subdivisionLines != null)
    /**
     * RenderSubdivisionAreaBehavior gets placeDividerBehavior.resultPolygons, so every change to
     * the dividers redraws the preview areas.
     */
    override val behavior: MultiMapBehavior = MultiMapBehavior(
        RenderOtherPasturesBehavior(pastureObs, listOf()),
        placeDividerBehavior,
        RenderSubdivisionAreaBehavior(mapVC, placeDividerBehavior.resultPolygons)
    )

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        frameLayout {
            // Each saved line becomes its own divider, filled from a fresh observable list that
            // starts with the line's coordinates.
            subdivisionLines?.subdivisionLines?.forEach { line ->
                observableListOf<LatLng>().apply {
                    replace(line.coordinates)
                }.let {
                    placeDividerBehavior.startNewDivider(it)
                }
            }
            // An empty divider is always added after any loaded ones, so dividers.last() is the
            // one the user draws into when the view opens.
            placeDividerBehavior.startNewDivider()

            buttonStrip {
                linearLayout {

                    // This is the exact complement of the trash icon's rule below, so the button
                    // row and the trash icon are never shown at the same time.
                    lifecycle.bind(helper.draggingMarkerObs, placeDividerBehavior.hideDeleteButton) { current, hideDeleteButton ->
                        visibility = if (current == null || hideDeleteButton) View.VISIBLE else View.GONE
                    }
                    imageButton {
                        // The binding captures the last divider at creation time, which is the
                        // empty one started above, not whatever divider is last later.
                        lifecycle.bind(placeDividerBehavior.dividers.last().points.onUpdate) {
                            // Example: when editing 2 saved lines there are 3 dividers, so remove
                            // shows only once that new divider has points. For a new subdivision
                            // it shows as soon as 2 dividers exist.
                            visibility = if (placeDividerBehavior.dividers.size >= 2 && (subdivisionLines == null || (subdivisionLines.subdivisionLines.size < placeDividerBehavior.dividers.size && it.isNotEmpty()))) View.VISIBLE else View.GONE
                        }
                        padding = dip(8)
                        contentDescription = resources.getString(R.string.remove)
                        backgroundResource = selectableItemBackgroundBorderlessResource
                        colorizeIcon()

                        setOnClickListener(object : View.OnClickListener {
                            var lastTime: Long = 0

                            override fun onClick(v: View) {
                                val now = System.currentTimeMillis()

                                // Because lastTime starts at 0, the first click always passes; any
                                // later click within 1000 ms of the last accepted one is ignored.
                                if (now - lastTime > 1000) {
                                    placeDividerBehavior.removeLastDivider()
                                    lastTime = now
                                }
                            }
                        }) // hack to have a debounce on the click listener

                        imageResource = R.drawable.ic_remove
                    }.lparams(wrapContent, wrapContent)
                    imageButton {
                        padding = dip(8)
                        backgroundResource = selectableItemBackgroundBorderlessResource
                        contentDescription = resources.getString(R.string.description_cancel)
                        colorizeIcon()
                        setOnClickListener(object : View.OnClickListener {
                            var lastTime: Long = 0

                            override fun onClick(v: View) {
                                val now = System.currentTimeMillis()
                                if (now - lastTime > 1000) {
                                    // Cancel reports null for both pastures and lines, which is
                                    // how onComplete tells a cancel from a save.
                                    onComplete(null, null)
                                    lastTime = now
                                }
                            }
                        })
                        imageResource = R.drawable.ic_close
                    }.lparams(wrapContent, wrapContent)

                    imageButton {
                        // Save only appears once the dividers cut the pasture into at least two
                        // polygons.
                        lifecycle.bind(placeDividerBehavior.resultPolygons.onUpdate) {
                            visibility = if (it.size > 1) View.VISIBLE else View.GONE
                        }
                        padding = dip(8)
                        backgroundResource = selectableItemBackgroundBorderlessResource
                        contentDescription =
                            resources.getString(R.string.description_save_subdivisions)
                        colorizeIcon()
                        setOnClickListener(object : View.OnClickListener {
                            var lastTime: Long = 0

                            override fun onClick(v: View) {
                                val now = System.currentTimeMillis()
                                if (now - lastTime > 1000) {
                                    save()
                                    lastTime = now
                                }
                            }
                        })
                        imageResource = R.drawable.ic_check
                    }.lparams(wrapContent, wrapContent)
                }

                imageView {
                    colorizeIcon()
                    padding = dip(8)
                    // The trash icon shows only while a marker is being dragged and
                    // hideDeleteButton is false.
                    lifecycle.bind(helper.draggingMarkerObs, placeDividerBehavior.hideDeleteButton) { current, hideDeleteButton ->
                        visibility = if (current != null && !hideDeleteButton) View.VISIBLE else View.GONE
                    }
                    lifecycle.bind(helper.willDeleteMarkerObs) {
                        // The icon grows with willDeleteMarkerObs: a value of 0 keeps scale 1 and
                        // a value of 1 doubles it.
                        scaleX = 1f + it.toFloat()
                        scaleY = 1f + it.toFloat()
                    }
                    imageResource = R.drawable.ic_delete
                }
            }

            instructionsTextView {
                // With an empty selected divider, a lone divider shows the start text, a new
                // subdivision shows the current piece count and an edit shows the pasture text.
                // Once the selected divider has points, the continue text shows instead.
                lifecycle.bind(
                    placeDividerBehavior.selected,
                    placeDividerBehavior.dividers.onUpdate,
                    placeDividerBehavior.resultPolygons.onUpdate
                ) { selected, dividers, resultPolygons ->
                    text = if (selected?.points?.isEmpty() == true) {
                        if (dividers.size == 1) {
                            resources.getString(R.string.instructions_subdivide_start)
                        } else if (subdivisionLines == null) {
                            resources.getString(
                                R.string.instructions_subdivide_divisions,
                                resultPolygons.size.toString()
                            )
                        } else {
                            resources.getString(R.string.instructions_subdivide_pasture)
                        }
                    } else {
                        resources.getString(R.string.instructions_subdivide_continue)
                    }
                }
            }
        }
    }

    fun save() {
        // Without a pasture there is nothing to split, so save does nothing and onComplete is not
        // called.
        if (pastureObs.value == null) return

        // Dividers without points, such as the trailing empty one, are dropped, so only drawn
        // lines are stored.
        val splits = placeDividerBehavior.dividers
            .map {
                if (it.points.isNotEmpty()) {
                    SubdivisionLine().apply {
                        coordinates.addAll(it.points)
                    }
                } else {
                    null
                }
            }.filterNotNull()
            .toCollection(mutableListOf())

        val lines = SubdivisionLines().apply {
            ranchUuid = ranch.uuid
            subdivisionLines = splits
            // The pasture's outline is stored with the lines so the record keeps the geometry that
            // was cut.
            parent_paddock_geometry = pastureObs.value!!.coordinates
        }

        val pasture = pastureObs.value!!
        // Each result polygon becomes one pasture tied to the lines record by its uuid.
        // parentPaddockUuid falls back to the pasture's own uuid, so splitting a piece that
        // already has a parent keeps that parent. A null polygon yields area and perimeter 0.0.
        val newPastures = placeDividerBehavior.resultPolygons.map { polygon ->
            val newPasture = Pasture(
                ranchUuid = ranch.uuid,
                seasonUuid = ranch.currentSeasonUuid,
                parentPaddockUuid = pasture.parentPaddockUuid ?: pasture.uuid,
                subdivisionLinesUuid = lines.uuid,
                area = polygon?.area ?: 0.0,
                perimeter = polygon?.perimeter ?: 0.0
            )
            newPasture.polygon = polygon
            newPasture
        }

        // Save reports non-null pastures and lines, unlike the null pair sent on cancel.
        onComplete(newPastures, lines)
    }
}

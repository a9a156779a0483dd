/*
 * Labels each polygon in an observable list with its area, drawn on the map overlay at the
 * polygon's visual centre. setup scales the text to the screen density and registers a lambda in
 * mapVC.overlayRenderLambdas that draws every label on each overlay render. It also binds the
 * polygon list so that any change calls mapVC.rerenderOverlay. The paints and the bounds rectangle
 * are shared by every label and frame. unsetup removes the listeners and then rerenders once more
 * so the labels disappear.
 */
package com.obranor.pasturemap.map.behaviors

import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.ContextCompat
import com.lightningkite.kotlin.lifecycle.listen
import com.lightningkite.kotlin.observable.list.ObservableList
import com.lightningkite.kotlin.observable.list.bind
import com.mapbox.mapboxsdk.maps.MapView
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.models.Polygon
import com.obranor.pasturemap.util.areaToDisplay
import com.obranor.pasturemap.util.resourceStringUnitArea
import org.jetbrains.anko.dip
import kotlin.math.pow

class RenderSubdivisionAreaBehavior(
    val mapVC: MapVC,
    private val polygons: ObservableList<Polygon>
) : MapBehavior {

    var debug: Boolean = false
    override var isSetUp: Boolean = false
    override var mapView: MapView? = null
    var dip: Float = 2f

    override fun setup(mapView: MapView) {
        // generic setup
        super.setup(mapView)
        dip = mapView.context.dip(10) / 10f
        // The text becomes 12 dp tall, replacing the 12 px size set on the paint at construction.
        textPaint.textSize = dip * 12f // easy scaling
        // bind overlay renderer
        behaviorLifecycle.listen(mapVC.overlayRenderLambdas) { map, _ ->
            polygons.forEach { polygon ->
                if (polygon == null) return@forEach
                val value = polygon.area.areaToDisplay(API.useMetric)
                val digs = -1 // 1 decimal point when dealing with these acres
                // A digs value of -1 keeps one decimal. For example, 12.345 times 10 is 123.45,
                // which rounds to 123, and dividing by 10 gives 12.3.
                val adjusted = Math.round(value * 10.0.pow(-digs)) / 10.0.pow(-digs)
                val textToDraw = "$adjusted ${
                    mapView.resources.getString(
                        resourceStringUnitArea(
                            API.useMetric
                        )
                    )
                }"
                // This is the screen pixel position of the polygon's visual centre under the
                // current camera.
                val polygonCenter = map.projection.toScreenLocation(polygon.visualCenter)
                // create floating label in the center of the polygon
                textPaint.getTextBounds(textToDraw, 0, textToDraw.length, textBounds)
                // The white box spans from the text height above the baseline to 4 dp below it,
                // with 4 dp added on each side. The text centres on x because textAlign is CENTER.
                drawRect(
                    polygonCenter.x - textBounds.width().toFloat() / 2 - 4 * dip,
                    polygonCenter.y - textBounds.height() - 4 * dip,
                    polygonCenter.x + textBounds.width().toFloat() / 2 + 4 * dip,
                    polygonCenter.y + 4 * dip,
                    textBackPaint
                )
                drawText(textToDraw, polygonCenter.x, polygonCenter.y, textPaint)
                if (debug) {
                    val linesThru = polygon.coordinates.map { map.projection.toScreenLocation(it) }
                        .flatMap { listOf(it, it) }.toMutableList()
                    // Each vertex is doubled and the first point is moved to the end, so a, b, c
                    // turns into the pairs ab, bc and ca. That gives drawLines one segment per
                    // edge, including the closing edge.
                    linesThru.add(linesThru.removeAt(0))
                    drawLines(linesThru.flatMap { listOf(it.x, it.y) }.toFloatArray(), polyPaint)
                }
            }
        }
        // bind area renderer to canvas redrawing and area updating
        behaviorLifecycle.bind(polygons) {
            mapVC.rerenderOverlay()
        }
    }

    override fun unsetup() {
        // unbind listeners
        super.unsetup()
        // force a rerender when we teardown to clear the drawn labels
        mapVC.rerenderOverlay()
    }

    override val onMapBehaviorSetup = LinkedHashSet<() -> Unit>()
    override val onMapBehaviorDispose = LinkedHashSet<() -> Unit>()
    /**
     * The paints are built once from the application context when the behavior is constructed, so
     * they exist before setup runs.
     */
    private val polyPaint = Paint().apply {
        color = ContextCompat.getColor(PastureMapApplication.context, R.color.lightGray)
        strokeWidth = 4f
        style = Paint.Style.STROKE
    }
    private val textBackPaint = Paint().apply {
        color = ContextCompat.getColor(PastureMapApplication.context, R.color.white)
    }
    private val textPaint = Paint().apply {
        color = ContextCompat.getColor(PastureMapApplication.context, R.color.darkGray)
        textAlign = Paint.Align.CENTER
        textSize = 12f
    }
    private val textBounds = Rect()
}

/*
 * Tests cameraUpdateFromPoints on a Robolectric MapView. Once the view is laid out at 480×800, the
 * points should fit inside a 24 px padding. Before any measuring, only the camera centre should
 * move and the zoom should stay put.
 */
package com.obranor.pasturemap.util

import android.os.Looper
import android.view.View
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapUtilTest {

    private val pasturePoints = listOf(LatLng(41.20, -96.10), LatLng(41.25, -96.02), LatLng(41.22, -95.98))

    /**
     * getMapAsync delivers the map through the main looper, so idling the looper runs the
     * callback; the !! fails the test if it never ran.
     */
    private fun mapIn(view: MapView): MapboxMap {
        var map: MapboxMap? = null
        view.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        return map!!
    }

    @Test
    fun fittingTheCameraToPointsShowsThemAllJustInsideThePadding() {
        val view = MapView(RuntimeEnvironment.getApplication())
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        val map = mapIn(view)

        map.moveCamera(cameraUpdateFromPoints(view, pasturePoints, 24))

        val screen = pasturePoints.map { map.projection.toScreenLocation(it) }
        screen.forEach {
            // Each point must lie within the 24 px padding, with half a pixel of slack: 24 to 480
            // − 24 across and 24 to 800 − 24 down.
            assertTrue("$it", it.x in 23.5f..456.5f && it.y in 23.5f..776.5f)
        }
        val width = screen.maxOf { it.x } - screen.minOf { it.x }
        val height = screen.maxOf { it.y } - screen.minOf { it.y }
        // The padded area is 480 − 48 = 432 by 800 − 48 = 752. A tight fit fills at least one of
        // these spans, so either the width or the height of the points must match within 1 px.
        assertTrue("$width x $height", Math.abs(width - 432f) < 1f || Math.abs(height - 752f) < 1f)
    }

    @Test
    fun beforeTheMapIsMeasuredOnlyTheCentreMoves() {
        val view = MapView(RuntimeEnvironment.getApplication())
        val map = mapIn(view)
        val zoom = map.cameraPosition.zoom

        map.moveCamera(cameraUpdateFromPoints(view, pasturePoints, 24))

        // These values are the mean of the three points, not the centre of their bounds: (41.20 +
        // 41.25 + 41.22) / 3 = 41.2233 and (−96.10 − 96.02 − 95.98) / 3 = −96.0333.
        assertEquals(41.2233, map.cameraPosition.target.latitude, 0.0001)
        assertEquals(-96.0333, map.cameraPosition.target.longitude, 0.0001)
        assertEquals(zoom, map.cameraPosition.zoom, 0.0)
    }
}

package com.obranor.pasturemap.map

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.PastureRealm
import com.obranor.pasturemap.models.Polygon
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.util.SyncHelper
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The map tab's MapVC over a ranch with one pasture: the map behaviours draw the pasture, and taps
 * on the map view select it or clear the selection.
 */
@RunWith(RobolectricTestRunner::class)
class MapVCTest {
    class Host : VCActivity() {
        override val viewController by lazy { MapVC(VCStack(), selectedObs) }
    }

    companion object {
        val selectedObs = StandardObservableProperty<Any?>(null)
    }

    private val season = UUID.randomUUID().toString()
    private val corners = listOf(LatLng(40.0, -100.01), LatLng(40.01, -100.01), LatLng(40.01, -100.0), LatLng(40.0, -100.0))
    private val pastureRealm = PastureRealm(ranchUuid = "ranch", seasonUuid = season, identification = "North 40",
            coordinates = Polygon.encodeLine(corners), area = 190.0)

    @Before
    fun ranchWithOnePasture() {
        selectedObs.value = null
        SyncHelper.ranchObs = StandardObservableProperty(Ranch(uuid = "ranch", name = "Home", currentSeasonUuid = season))
        PastureMapApplication.realm.executeTransaction { it.insertOrUpdate(pastureRealm) }
        TabsVC.resetCurrentPastures()
    }

    private fun View.findMapView(): MapView? = this as? MapView
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().mapNotNull { group.getChildAt(it).findMapView() }.firstOrNull() }

    /** Taps the window where the map shows the given point. */
    private fun Host.tap(map: MapboxMap, mapView: MapView, latLng: LatLng) {
        val point = map.projection.toScreenLocation(latLng)
        val origin = IntArray(2).also { mapView.getLocationInWindow(it) }
        val x = origin[0] + point.x
        val y = origin[1] + point.y
        val time = SystemClock.uptimeMillis()
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun tapsInsideAndOutsideAPastureSelectItAndNone() {
        val controller = Robolectric.buildActivity(Host::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val mapView = host.window.decorView.findMapView()!!
        var map: MapboxMap? = null
        mapView.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()

        host.tap(map!!, mapView, LatLng(40.002, -100.008))
        assertEquals(pastureRealm.uuid, (selectedObs.value as Pasture).uuid)

        host.tap(map!!, mapView, LatLng(40.0105, -100.005))
        assertNull(selectedObs.value)
    }
}

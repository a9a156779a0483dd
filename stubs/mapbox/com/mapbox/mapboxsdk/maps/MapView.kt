// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.maps.MapView (the SDK's renderer can't load
// here): a plain view that hands out its MapboxMap on the main looper, takes the lifecycle calls, and
// turns touches into taps and one-finger moves of the map. It draws nothing.
package com.mapbox.mapboxsdk.maps

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlin.math.hypot

open class MapView @JvmOverloads constructor(context: Context, options: MapboxMapOptions? = null) : FrameLayout(context) {

    private val map = MapboxMap(this)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var moving = false
    private var tapping = false

    init {
        setWillNotDraw(true)
    }

    /** The map is ready as soon as the view exists; the callback still comes later, on the main looper. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        mainHandler.post { callback.onMapReady(map) }
    }

    // Without a renderer there is nothing to create, start, pause or free: these calls are taken and change nothing.
    fun onCreate(@Suppress("UNUSED_PARAMETER") savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}

    /**
     * A press that moves less than the touch slop and lifts before the long-press time is a tap; a press
     * that moves farther drags the map. A second finger ends the drag and makes the press no tap.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y
                lastX = event.x; lastY = event.y
                tapping = true
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                tapping = false
                endMove()
            }
            MotionEvent.ACTION_MOVE -> {
                if (tapping && hypot(event.x - downX, event.y - downY) > touchSlop) {
                    tapping = false
                    moving = true
                    map.moveBegin()
                }
                if (moving) map.moveBy(event.x - lastX, event.y - lastY)
                lastX = event.x; lastY = event.y
            }
            MotionEvent.ACTION_UP -> {
                endMove()
                if (tapping && event.eventTime - event.downTime < ViewConfiguration.getLongPressTimeout()) {
                    map.tap(PointF(event.x, event.y))
                }
                tapping = false
            }
            MotionEvent.ACTION_CANCEL -> {
                tapping = false
                endMove()
            }
        }
        return true
    }

    private fun endMove() {
        if (moving) {
            moving = false
            map.moveEnd()
        }
    }
}

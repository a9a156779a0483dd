// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.maps.MapboxMap (the SDK's renderer can't load
// here): keeps the annotations added until they are removed, the camera (moved at once by camera updates,
// telling the camera listeners), the style, and the listeners that MapView's taps and moves reach.
// Nothing is drawn and no tiles are fetched.
package com.mapbox.mapboxsdk.maps

import android.graphics.PointF
import android.graphics.RectF
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.mapboxsdk.annotations.Annotation
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.Polygon
import com.mapbox.mapboxsdk.annotations.PolygonOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.geometry.LatLng

class MapboxMap internal constructor(internal val view: MapView) {

    private val annotations = ArrayList<Annotation>()
    private var nextId = 0L
    private var markerClickListener: OnMarkerClickListener? = null
    private val mapClickListeners = ArrayList<OnMapClickListener>()
    private val moveListeners = ArrayList<OnMoveListener>()
    private val cameraMoveListeners = ArrayList<OnCameraMoveListener>()

    val projection = Projection(this)

    var style: Style? = null
        private set

    var cameraPosition: CameraPosition = CameraPosition(LatLng(), MIN_ZOOM, 0.0, 0.0)
        internal set(value) {
            field = CameraPosition(
                LatLng(value.target.latitude.coerceIn(-Projection.MAX_LATITUDE, Projection.MAX_LATITUDE), value.target.longitude),
                value.zoom.coerceIn(MIN_ZOOM, MAX_ZOOM), value.tilt, (value.bearing % 360 + 360) % 360
            )
            ArrayList(cameraMoveListeners).forEach { it.onCameraMove() }
        }

    /** The style counts as loaded at once: there is nothing to fetch. */
    fun setStyle(builder: Style.Builder) {
        style = Style(builder.uri)
    }

    /** The markers and lines on the map, as the SDK's getMarkers and getPolylines give them. */
    val markers: List<Marker> get() = annotations.filterIsInstance<Marker>()
    val polylines: List<Polyline> get() = annotations.filterIsInstance<Polyline>()

    fun addMarker(options: MarkerOptions): Marker = add(Marker(options))
    fun addPolygon(options: PolygonOptions): Polygon = add(Polygon(options))
    fun addPolyline(options: PolylineOptions): Polyline = add(Polyline(options))

    private fun <T : Annotation> add(annotation: T): T {
        annotation.map = this
        annotation.id = nextId++
        annotations.add(annotation)
        return annotation
    }

    internal fun removeAnnotation(annotation: Annotation) {
        annotations.remove(annotation)
        annotation.map = null
    }

    /** There is no animation to show, so the camera goes straight to where the update leads. */
    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.getCameraPosition(this)
    }

    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun addOnMapClickListener(listener: OnMapClickListener) {
        mapClickListeners.add(listener)
    }

    fun addOnMoveListener(listener: OnMoveListener) {
        moveListeners.add(listener)
    }

    fun addOnCameraMoveListener(listener: OnCameraMoveListener) {
        cameraMoveListeners.add(listener)
    }

    /**
     * A tap on a marker's icon (drawn above its position, centred) goes to the marker listener, the
     * topmost marker first; any other tap goes to the click listeners with the LatLng under it, until one
     * of them says it handled it.
     */
    internal fun tap(point: PointF) {
        val density = view.resources.displayMetrics.density
        val marker = annotations.asReversed().filterIsInstance<Marker>().firstOrNull {
            val anchor = projection.toScreenLocation(it.position)
            val width = it.icon?.bitmap?.width?.toFloat() ?: (DEFAULT_ICON_DP * density)
            val height = it.icon?.bitmap?.height?.toFloat() ?: (DEFAULT_ICON_DP * density)
            RectF(anchor.x - width / 2, anchor.y - height, anchor.x + width / 2, anchor.y).contains(point.x, point.y)
        }
        if (marker != null) {
            markerClickListener?.onMarkerClick(marker)
            return
        }
        val latLng = projection.fromScreenLocation(point)
        for (listener in ArrayList(mapClickListeners)) {
            if (listener.onMapClick(latLng)) break
        }
    }

    /** A finger dragged by (dx, dy) pixels drags the map along with it. */
    internal fun moveBy(dx: Float, dy: Float) {
        val middle = PointF(projection.width / 2f - dx, projection.height / 2f - dy)
        val camera = cameraPosition
        cameraPosition = CameraPosition(projection.fromScreenLocation(middle), camera.zoom, camera.tilt, camera.bearing)
        ArrayList(moveListeners).forEach { it.onMove(detector) }
    }

    internal fun moveBegin() = ArrayList(moveListeners).forEach { it.onMoveBegin(detector) }
    internal fun moveEnd() = ArrayList(moveListeners).forEach { it.onMoveEnd(detector) }

    private val detector = MoveGestureDetector()

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng): Boolean
    }

    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    interface OnMoveListener {
        fun onMoveBegin(detector: MoveGestureDetector)
        fun onMove(detector: MoveGestureDetector)
        fun onMoveEnd(detector: MoveGestureDetector)
    }

    companion object {
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 25.5
        private const val DEFAULT_ICON_DP = 32f
    }
}

// Stand-in for com.mapbox.android.gestures.MoveGestureDetector (Mapbox's gestures library, which comes
// with the Maps SDK whose renderer can't load here): the move gesture that MapView hands to the map's
// move listeners. The code reads nothing from it.
package com.mapbox.android.gestures

class MoveGestureDetector

package com.obranor.pasturemap.models

import com.mapbox.mapboxsdk.geometry.LatLng

class MapHerd (val herd: Herd) {
    /**
     * Visual center of the pasture the herd last moved into, or null if there is none.
     */
    val position: LatLng? get() {
        return getLatestMoveInPasture()?.polygon?.visualCenter
    }

    fun hasMovedOut() : Boolean {
        return herd.hasMovedOut()
    }

    fun hasMoveIn() : Boolean {
        return herd.hasMoveIn()
    }

    /**
     * Each getter calls getLatestMoveIn again and returns null when there is no move-in. First is
     * the event, second the pasture.
     */
    fun getLatestMoveInEvent() : Event? {
        return herd.getLatestMoveIn()?.first
    }

    fun getLatestMoveInPasture() : Pasture? {
        return herd.getLatestMoveIn()?.second
    }
}

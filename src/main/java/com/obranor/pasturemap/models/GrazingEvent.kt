/*
 * Pairs a pasture with its move-in and optional move-out event.
 */
package com.obranor.pasturemap.models

data class GrazingEvent(
    var pasture: Pasture,
    var moveIn: Event,
    var moveOut: Event? = null
)

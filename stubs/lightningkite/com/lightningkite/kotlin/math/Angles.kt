// Stand-in for LightningKite's kotlin library (com.lightningkite.kotlin.math): the turn between two angles.
package com.lightningkite.kotlin.math

/** The signed turn in degrees from this angle to [other], the shorter way round, in (-180, 180]. */
fun Float.degreesTo(other: Float): Float {
    val turn = ((other - this) % 360f + 360f) % 360f
    return if (turn > 180f) turn - 360f else turn
}

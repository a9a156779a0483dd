// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.animation): values between two ends.
package com.lightningkite.kotlin.anko.animation

object Interpolate {
    /** The ARGB color [ratio] of the way from [from] to [to], each channel separately. */
    fun rgb(from: Int, ratio: Float, to: Int): Int {
        fun channel(shift: Int): Int {
            val a = (from shr shift) and 0xFF
            val b = (to shr shift) and 0xFF
            return (a + (b - a) * ratio).toInt().coerceIn(0, 255) shl shift
        }
        return channel(24) or channel(16) or channel(8) or channel(0)
    }
}

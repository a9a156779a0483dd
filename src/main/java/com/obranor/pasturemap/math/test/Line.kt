package com.obranor.pasturemap.math.test

import android.graphics.PointF

/**
 * Create a line with the given Points as the end points
 */
class Line(val pointA: PointF, val pointB: PointF) {
    /**
     * alongThis and alongOther are fractions along each segment, 0 at pointA and 1 at pointB.
     */
    data class Intersection(val point: PointF, val alongThis: Float, val alongOther: Float)

    /**
     * Find the intersection of this line and another line
     */
    fun intersection(other: Line): Intersection? {
        /**
         * This is zero when the lines are parallel or collinear, or when either has zero length.
         */
        val denom =
            ((other.pointB.y - other.pointA.y) * (pointB.x - pointA.x) -
                    (other.pointB.x - other.pointA.x) * (pointB.y - pointA.y))
        if (denom == 0f) {
            return null; // Lines are parallel
        }

        val alongThis =
            ((other.pointB.x - other.pointA.x) * (pointA.y - other.pointA.y) - (other.pointB.y - other.pointA.y) * (pointA.x - other.pointA.x)) / denom;
        val alongOther =
            ((pointB.x - pointA.x) * (pointA.y - other.pointA.y) - (pointB.y - pointA.y) * (pointA.x - other.pointA.x)) / denom;

        // unless both alongThis and alongOther are within range, the two line segments don't intersect
        return if (!(alongThis in 0f..1f && alongOther >= 0 && alongOther <= 1)) {
            null;
        } else {
            // Both ranges are inclusive, so touching at an endpoint counts as an intersection; the
            // point is taken along this line.
            Intersection(
                PointF(
                    pointA.x + alongThis * (pointB.x - pointA.x),
                    pointA.y + alongThis * (pointB.y - pointA.y)
                ),
                alongThis, alongOther
            )
        }
    }

    override fun toString(): String {
        return "Line(${pointA.x}, ${pointA.y} to ${pointB.x}, ${pointB.y})"
    }

    /**
     * Unbounded is to the infinite line and bounded is to the segment; ratio can lie outside 0..1.
     */
    class DistanceResult(
        val unboundedDistanceSquared: Float,
        val boundedDistanceSquared: Float,
        val ratio: Float
    ) {
        val unboundedDistance: Float
            get() = Math.sqrt(unboundedDistanceSquared.toDouble()).toFloat()
        val boundedDistance: Float
            get() = Math.sqrt(boundedDistanceSquared.toDouble()).toFloat()
    }
}

/*
 * Models a two-point line segment and finds where two segments cross, returning the point with its
 * fractional position along each. DistanceResult holds squared distances and takes square roots
 * only when they are read.
 */
package com.obranor.pasturemap.math

import android.graphics.PointF
import kotlin.math.sqrt

data class Line(val pointA: PointF, val pointB: PointF) {

    class DistanceResult(val unboundedDistanceSquared: Float, val boundedDistanceSquared: Float, val ratio: Float) {

        val unboundedDistance
            get() = sqrt(unboundedDistanceSquared)

        val boundedDistance
            get() = sqrt(boundedDistanceSquared)

    }

    data class Intersection(val point: PointF, val alongThis: Float, val alongOther: Float)

    fun intersection(other: Line): Intersection? {
        /**
         * Cross product of the two direction vectors; zero means the segments are parallel or
         * collinear, which reports no intersection.
         */
        val denominator = ((other.pointB.y - other.pointA.y) * (this.pointB.x - this.pointA.x)) -
                ((other.pointB.x - other.pointA.x) * (this.pointB.y - this.pointA.y))
        if (denominator == 0.0f) return null
        /**
         * bigA and bigB are the fractions along this and other. For example, (0,0)-(2,0) against
         * (1,-1)-(1,1) gives a denominator of 4 and both fractions 0.5, so the point is (1,0).
         */
        var bigA = (((other.pointB.x - other.pointA.x) * (this.pointA.y - other.pointA.y)) -
                ((other.pointB.y - other.pointA.y) * (this.pointA.x - other.pointA.x))) / denominator
        var bigB = (((this.pointB.x - this.pointA.x) * (this.pointA.y - other.pointA.y)) -
                ((this.pointB.y - this.pointA.y) * (this.pointA.x - other.pointA.x))) / denominator
        /**
         * Fractions outside 0..1 mean the infinite lines meet beyond one segment's ends, so the
         * result is null.
         */
        val result = if (bigA >= 0.0f && bigA <= 1.0f && bigB >= 0.0f && bigB <= 1.0f)
            PointF(this.pointA.x + (bigA * (this.pointB.x - this.pointA.x)),
                    this.pointA.y + (bigA * (this.pointB.y - this.pointA.y)))
         else
            null
        return if (result != null) Intersection(result, bigA, bigB) else null
    }

    override fun toString(): String {
        return "Line(${this.pointA.x}, ${this.pointA.y} to ${this.pointB.x}, ${this.pointB.y})"
    }

    override fun equals(other: Any?): Boolean {
        if (other is Line) {
            return this.pointA == other.pointA && this.pointB == other.pointB
        }
        return false
    }
}

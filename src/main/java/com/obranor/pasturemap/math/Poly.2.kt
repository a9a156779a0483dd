package com.obranor.pasturemap.math

import android.graphics.Point
import android.graphics.PointF

/**
 * Convert a PointF to a Point
 */
fun PointF.toPoint(): Point {
    return Point(x.toInt(), y.toInt())
}

/**
 * Convert a Point to a PointF
 */
fun Point.toPointF(): PointF {
    return PointF(x.toFloat(), y.toFloat())
}

/**
 * Get the squared distance between this PointF and another PointF
 */
fun PointF.distanceToSquared(other: PointF): Float {
    return (x - other.x).sqr() + (y - other.y).sqr()
}

/**
 * Get the distance between this PointF and another PointF
 */
fun PointF.distanceTo(other: PointF): Float {
    return Math.sqrt(distanceToSquared(other).toDouble()).toFloat()
}

/**
 * Get the distance between this PointF and a line defined by the given Line
 */
fun PointF.distanceTo(line: Line): Line.DistanceResult {

    val deltaX = line.pointB.x - line.pointA.x
    val deltaY = line.pointB.y - line.pointA.y

    val distanceSquared = deltaX.sqr() + deltaY.sqr()

    // if the linear line is only a point, just return the distance to that point
    if (distanceSquared == 0f) {
        // For a zero-length line both distances are to pointA, and ratio is reported as 0.5.
        val distanceSquared = distanceToSquared(line.pointA);
        return Line.DistanceResult(distanceSquared, distanceSquared, 0.5f);
    }

    // ratio places the projection along pointA to pointB, 0 at pointA and 1 at pointB; e.g.
    // A=(0,0), B=(2,0) and point (1,5) give ratio 0.5 and unbounded distance squared 25.
    val ratio =
        ((x - line.pointA.x) * deltaX + (y - line.pointA.y) * deltaY) / distanceSquared

    // point on the line closest to given point
    val projection = PointF(line.pointA.x + ratio * deltaX, line.pointA.y + ratio * deltaY)

    // point on line segment closest to given point
    val segmentClosest = when {
        ratio <= 0f -> line.pointA
        ratio >= 1f -> line.pointB
        else -> projection
    }

    return Line.DistanceResult(
        distanceToSquared(projection),
        distanceToSquared(segmentClosest),
        ratio
    );
}

/**
 * Determine if two line segments, defined by points a, b, and c, d, intersect
 */
fun linesIntersect(a: PointF, b: PointF, c: PointF, d: PointF): Boolean {
    val pointAtoC = PointF(c.x - a.x, c.y - a.y);
    val pointAtoB = PointF(b.x - a.x, b.y - a.y);
    val pointCtoD = PointF(d.x - c.x, d.y - c.y);

    val acbd = (pointAtoC.x * pointAtoB.y) - (pointAtoC.y * pointAtoB.x);
    val acdd = (pointAtoC.x * pointCtoD.y) - (pointAtoC.y * pointCtoD.x);
    val abCdDenom = (pointAtoB.x * pointCtoD.y) - (pointAtoB.y * pointCtoD.x);
    // Parallel, collinear or zero-length segments always return false.
    if (abCdDenom == 0f) {
        return false
    }
    val abCdDenomInverse = 1f / abCdDenom;

    // r is the fraction along a to b and s the fraction along c to d where the two lines meet.
    val r = acdd * abCdDenomInverse
    val s = acbd * abCdDenomInverse;

    // The bounds are strict, so segments that only touch at an endpoint do not count.
    return r > 0 && r < 1 && s > 0 && s < 1;
}

/**
 * Square a number
 */
fun Float.sqr(): Float = this * this

package com.obranor.pasturemap.math

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import android.graphics.Point

/**
 * A Poly represents a [Polygon] or a [Polyline] in terms of a list of points
 * that are connected in a closed shape or an open shape.
 */
open class Poly(open val points: List<PointF>, val isOpen: Boolean = true) {

    // Some things are easier using Line objects.
    // For example: intersections between two polys.
    fun linesIterator(): Iterator<Line> =
        object: Iterator<Line> {
            var lastIndex = -1

            // An open poly of n points yields n - 1 edges. A closed one yields n, and the last
            // edge wraps back to points[0] through the modulo in next().
            override fun hasNext() =
                if (isOpen) lastIndex + 1 < points.size - 1
                else lastIndex + 1 < points.size

            override fun next(): Line {
                lastIndex++
                return Line(points[lastIndex], points[(lastIndex + 1) % points.size])
            }
        }

    fun linesIterable(): Iterable<Line> = object: Iterable<Line> {
        override fun iterator() = linesIterator()
    }

    private val underlyingArea by lazy {
        var area = .0
        for (line in linesIterable())
            // Summing (x2 - x1) * (y2 + y1) over the edges gives twice the signed area, with no
            // halving. For (0,0),(1,0),(1,1),(0,1) closed, only the closing-back edge adds
            // anything: (0 - 1) * (1 + 1) = -2, so that order reads as clockwise. Open polys leave
            // out the closing edge.
            area += ((line.pointB.x - line.pointA.x) * (line.pointB.y + line.pointA.y)).toDouble()
        area
    }

    /**
     * The midpoint for this Polygon.
     */
    val centroid: PointF by lazy {
        val pa = points.first()
        var totalXBy3 = .0
        var totalYBy3 = .0
        var totalCentralTriangleAreas = .0
        // Fans triangles out from the first point and averages their centroids weighted by area.
        // With fewer than 3 points the range is empty and the result is 0/0, which is NaN.
        for (i in 1 .. points.size - 2) {
            val pb = points[i]
            val pc = points[i + 1]
            val triangleXBy3 = (pa.x + pb.x + pc.x) / 3f
            val triangleYBy3 = (pa.y + pb.y + pc.y) / 3f
            // Half the cross product of two edges from pa gives the triangle area. The sign follows
            // the winding, so triangles lying outside the shape subtract.
            val centralTriangleArea = 0.5 * ((pa.x - pc.x) * (pb.y - pa.y) - (pa.x - pb.x) * (pc.y - pa.y))
            totalXBy3 += triangleXBy3 * centralTriangleArea
            totalYBy3 += triangleYBy3 * centralTriangleArea
            totalCentralTriangleAreas += centralTriangleArea
        }
        PointF((totalXBy3 / totalCentralTriangleAreas).toFloat(), (totalYBy3 / totalCentralTriangleAreas).toFloat())
    }

    /**
     * Whether or not this set of points is in clockwise order when taken at face value (even if this is a self-intersecting polygon).
     */
    val clockwise get() = underlyingArea < .0

    val area: Float
        get() = abs(underlyingArea / 2).toFloat()

    override fun toString() = "Poly.${if (isOpen) "line" else "gon"}(${points.joinToString()})"

    /**
     * This is where you find all the intersections between two Poly objects.
     *
     * These intersections describe the Line objects that intersected (identified by their index),
     * the Point that the lines intersected at,
     * and then each Line's description of that point (i.e. how far along the line).
     */
    fun getIntersections(other: Poly): List<Intersection> {
        val result = ArrayList<Intersection>()
        for ((myIndex, myLine) in linesIterator().withIndex()) {
            for ((otherIndex, otherLine) in other.linesIterator().withIndex()) {
                val intersection = myLine.intersection(otherLine)
                if (intersection != null)
                    result.add(Intersection(myIndex, otherIndex, intersection))
            }
        }
        return result
    }
    fun getIntersections(otherLine: Line): List<Intersection> {
        val result = ArrayList<Intersection>()
        for ((myIndex, myLine) in linesIterator().withIndex()) {
            val intersection = myLine.intersection(otherLine)
            if (intersection != null)
                result.add(Intersection(myIndex, 0, intersection))
        }
        return result
    }

    /**
     * You can imagine using the horizontal ray casting algorithm from any point to a far-away point,
     * and counting the number of times you cross the edge of the polygon.
     *
     * If you hit an edge an odd number of times, then you're inside. Otherwise, outside.
     */
    fun contains(point: PointF): Boolean {

        // Keeps only edges whose y-range includes point.y, with the lower end inclusive and the
        // upper end exclusive, so a vertex on the ray is counted by at most one of its edges.
        val halfOpenLineSegments = linesIterable().filter { line ->
            val minY = min(line.pointA.y, line.pointB.y)
            val maxY = max(line.pointA.y, line.pointB.y)

            minY <= point.y && point.y < maxY
        }

        // Counts crossings on or to the right of the point. A horizontal edge never passes the
        // filter above, so it is never counted.
        val intersectCount = halfOpenLineSegments.count { (pointA, pointB) ->
            val fraction = (point.y - pointA.y) / (pointB.y - pointA.y)
            val xEquivalence = pointA.x + fraction * (pointB.x - pointA.x)
            xEquivalence >= point.x
        }

        return (intersectCount % 2 == 1)
    }

    fun containsRoughly(point: PointF, delta: Float): Boolean {

        val halfOpenLineSegments = linesIterable().filter { line ->
            val minY = min(line.pointA.y, line.pointB.y)
            val maxY = max(line.pointA.y, line.pointB.y)

            minY <= point.y && point.y < maxY
        }

        val intersectCount = halfOpenLineSegments.count { (pointA, pointB) ->
            val fraction = (point.y - pointA.y) / (pointB.y - pointA.y)
            val xEquivalence = pointA.x + fraction * (pointB.x - pointA.x)
            // Also counts edges up to delta to the left of the point as crossings.
            xEquivalence + delta >= point.x
        }

        return (intersectCount % 2 == 1)
    }

    /**
     * The indices are edge positions in linesIterator order. Edge i runs from points[i] to
     * points[i + 1].
     */
    data class Intersection(var myIndex: Int, var otherIndex: Int, var lineIntersection: Line.Intersection)

    /**
     * Returns the nearest intersection strictly further along the same edge, so the current one is
     * never picked again. Only distances below 1 qualify.
     */
    private fun findNextIntersectionAtMyIndex(intersections: Collection<Intersection>, index: Int, subindex: Float): Intersection? {
        var bestIntersection: Intersection? = null
        var bestDistance: Float = 1f

        for (intersection in intersections) {
            val intersectionIndex = intersection.myIndex
            val intersectionSubindex = intersection.lineIntersection.alongThis

            if (intersectionIndex == index) {
                val distance = (intersectionSubindex - subindex)
                if (distance > .0f && distance < bestDistance) {
                    bestIntersection = intersection
                    bestDistance = distance
                }
            }
        }

        return bestIntersection
    }

    /**
     * A direction of -1 walks the edge backwards, so the distance is negated to keep "ahead"
     * positive.
     */
    private fun findNextIntersectionAtOtherIndex(intersections: Collection<Intersection>, index: Int, subindex: Float, direction: Int): Intersection? {
        var bestIntersection: Intersection? = null
        var bestDistance: Float = 1f

        for (intersection in intersections) {
            val intersectionIndex = intersection.otherIndex
            val intersectionSubindex = intersection.lineIntersection.alongOther

            if (intersectionIndex == index) {
                val distance = direction * (intersectionSubindex - subindex)
                if (distance > .0f && distance < bestDistance) {
                    bestIntersection = intersection
                    bestDistance = distance
                }
            }
        }

        return bestIntersection
    }

    /**
     * Splits this poly along the [divider] and returns the resulting pieces.
     * If the two don't intersect, this poly is returned alone.
     */
    fun divide(divider: Poly): List<Poly> {
        val results = ArrayList<Poly>()
        val intersections: List<Intersection> = getIntersections(divider)

        if (intersections.isEmpty()) {
            return listOf(this)
        }

        // Intersections reached from the divider side are recorded here so they never start
        // another piece.
        val spentIntersections = LinkedHashSet<Intersection>()
        for (startingIntersection in intersections.toList()) {
            if (spentIntersections.contains(startingIntersection)) {
                // can't start on this intersection since we've already been through it
                continue
            }

            val twoChunks = ArrayList<PointF>()
            var onDirectionSwitch = true
            var direction = 1
            var thisSubindex = startingIntersection.lineIntersection.alongThis
            var thisIndex = startingIntersection.myIndex
            var point = startingIntersection.lineIntersection.point

            // Caps the walk at the combined vertex count, so a path that never returns to its
            // start still ends.
            val max = points.size + divider.points.size
            while (point != twoChunks.firstOrNull() && twoChunks.size < max) {
                twoChunks.add(point)

                if (onDirectionSwitch) {
                    // looking for nearest on this poly
                    val nextIntersection = findNextIntersectionAtMyIndex(intersections, thisIndex, thisSubindex)

                    if (nextIntersection != null) {
                        // jump to that intersection in the other poly
                        thisIndex = nextIntersection.otherIndex
                        thisSubindex = nextIntersection.lineIntersection.alongOther

                        // check the orientation of this triangle to determine which 'direction' to follow.
                        val triangleIsClockwise = Poly(listOf(twoChunks.last(), nextIntersection.lineIntersection.point, divider.points[thisIndex]), false).clockwise
                        direction = if (this.clockwise == triangleIsClockwise) -1 else +1

                        point = nextIntersection.lineIntersection.point
                        onDirectionSwitch = false
                        continue
                    }

                    // no match; will find the next intersection at the next index of this poly
                    thisIndex++
                    thisIndex %= points.size
                    point = points[thisIndex]
                    // Zero marks the start of the new edge, so any crossing on it lies ahead.
                    thisSubindex = .0f
                    continue
                } else {
                    // looking for nearest on other poly
                    val nextIntersection = findNextIntersectionAtOtherIndex(intersections, thisIndex, thisSubindex, direction)

                    if (nextIntersection != null) {
                        // add this intersection to the spent list
                        spentIntersections.add(nextIntersection)

                        // jump back to that intersection in this poly
                        thisIndex = nextIntersection.myIndex
                        thisSubindex = nextIntersection.lineIntersection.alongThis
                        point = nextIntersection.lineIntersection.point
                        onDirectionSwitch = true
                        continue
                    }

                    // no match; continue along the poly in direction
                    if (direction == 1) {
                        thisIndex++
                        thisIndex %= divider.points.size
                    }
                    point = divider.points[thisIndex]
                    if (direction == -1) {
                        thisIndex--
                        thisIndex = (thisIndex + divider.points.size) % divider.points.size
                    }

                    // Walking backward starts from the end of the edge, at 1, so every crossing on
                    // it lies ahead.
                    thisSubindex = if (direction > 0) .0f else 1f
                }

            } // end of while loop
            results.add(Poly(twoChunks, false))

        } // end of first pass through all intersections

        return results
    }

    /**
     * Do any of the lines in this poly cross another line in this poly?
     */
    fun hasTwist(): Boolean {
        for (line in linesIterable()) for (lineB in linesIterable()) {
            if (line == lineB) continue

            if (linesIntersect(line.pointA, line.pointB, lineB.pointA, lineB.pointB))
                return true
        }
        return false
    }


    /**
     * An empty poly gives a zero-sized rect at the origin.
     */
    fun getBounds() = if (points.isEmpty()) RectF(.0f, .0f, .0f, .0f) else RectF(
        points.asSequence().map(PointF::x).minOrNull() ?: .0f,
        points.asSequence().map(PointF::y).minOrNull() ?: .0f,
        points.asSequence().map(PointF::x).maxOrNull() ?: .0f,
        points.asSequence().map(PointF::y).maxOrNull() ?: .0f
    )

}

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

/*
 * Splits a polygon into pieces along a divider path and also gives its area, centroid and winding.
 * linesIterable turns the point list into segments, and getIntersections records every
 * segment-pair crossing with both segment indices. divide starts a walk from each crossing,
 * alternating between this polygon's edges and the divider's segments through the two find-next
 * helpers, until the walk comes back to its first point. The winding from clockwise, compared with
 * a small test triangle, decides which way the walk follows the divider.
 */
package com.obranor.pasturemap.math.test

import android.graphics.PointF
import kotlin.math.abs

class Poly(val points: List<PointF>, val isOpen: Boolean = true) {
    /**
     * An open poly with n points yields n-1 segments; a closed one yields n, the last joining
     * points[n-1] back to points[0]. Each call gets a fresh counter starting at -1.
     */
    fun linesIterator(): Iterator<Line> = object : Iterator<Line> {
        var lastIndex = -1;
        override fun hasNext(): Boolean {
            return if (isOpen) {
                lastIndex + 1 < points.size - 1
            } else {
                lastIndex + 1 < points.size
            }
        }

        override fun next(): Line {
            lastIndex++
            return Line(
                points[lastIndex],
                points[(lastIndex + 1) % points.size]
            )
        }
    }

    fun linesIterable(): Iterable<Line> = object : Iterable<Line> {
        override fun iterator(): Iterator<Line> {
            return linesIterator()
        }
    }

    /**
     * Sums (x2-x1)(y2+y1) over the segments, computed once. For the closed square
     * (0,0),(1,0),(1,1),(0,1) the sum is -2, so area is 1 and clockwise is true. That path runs
     * clockwise when y grows downward, as on an Android canvas.
     */
    private val underlyingArea: Double by lazy {
        linesIterable().fold(0.0) { acc, line ->
            acc + ((line.pointB.x - line.pointA.x) * (line.pointB.y + line.pointA.y))
        }
    }

    val area: Float
        get() = abs(underlyingArea * 0.5).toFloat()
    /**
     * Splits the polygon into a fan of triangles from the first point and averages their
     * centroids, weighted by signed triangle area. Fewer than three points leaves totalArea at 0,
     * giving NaN coordinates.
     */
    val centroid: PointF by lazy {
        val startPoint = points.first()
        var centroidAreaProductX = 0.0
        var centroidAreaProductY = 0.0
        var totalArea = 0.0

        for (i in 1..points.size - 2) {
            val pointB = points[i]
            val pointC = points[i + 1]
            val centroidX = (startPoint.x + pointB.x + pointC.x) / 3
            val centroidY = (startPoint.y + pointB.y + pointC.y) / 3
            // For the square above, the triangles (0,0),(1,0),(1,1) and (0,0),(1,1),(0,1) each get
            // 0.5, with centroids (2/3,1/3) and (1/3,2/3), so the result is (0.5,0.5).
            val area = 0.5 * (
                (startPoint.x - pointC.x) * (pointB.y - startPoint.y) - (startPoint.x - pointB.x)
                        * (pointC.y - startPoint.y)
            )
            centroidAreaProductX += centroidX * area
            centroidAreaProductY += centroidY * area
            totalArea += area
        }

        PointF((centroidAreaProductX / totalArea).toFloat(), (centroidAreaProductY / totalArea).toFloat())
    }

    /**
     * If true, the polygon describes a clockwise path
     */
    val clockwise: Boolean
        get() = underlyingArea < 0

    override fun toString(): String {
        return "Poly[${if (isOpen) {
            "line"
        } else {
            "gon"
        }}](${points.joinToString()})"
    }

    /**
     * Tests every segment pair, so the cost is segments times segments. Parallel pairs give
     * nothing, and a crossing exactly at a shared vertex is recorded once for each segment
     * touching it.
     */
    fun getIntersections(other: Poly): List<Intersection> {
        val result = mutableListOf<Intersection>()

        this.linesIterable().forEachIndexed { selfIndex, selfLine ->
            other.linesIterable().forEachIndexed { otherIndex, otherLine ->
                selfLine.intersection(otherLine)?.let {
                    result.add(Intersection(selfIndex, otherIndex, it))
                }
            }
        }

        return result
    }

    data class Intersection(
        var myIndex: Int,
        var otherIndex: Int,
        var lineIntersection: Line.Intersection
    )

    /**
     * Picks the crossing on segment index whose alongThis lies strictly ahead of subindex and
     * closest to it. With subindex 0.2 and crossings at 0.5 and 0.9, it returns 0.5. The strict
     * test skips the crossing the walk is already standing on.
     */
    private fun Collection<Intersection>.findNextIntersectionAtMyIndex(
        index: Int,
        subindex: Float
    ): Intersection? {
        var shortestDistanceAlong: Float = 1f
        var result: Intersection? = null

        forEach { intersection ->
            if (
                intersection.myIndex == index &&
                intersection.lineIntersection.alongThis - subindex > 0f &&
                intersection.lineIntersection.alongThis - subindex < shortestDistanceAlong
            ) {
                shortestDistanceAlong = intersection.lineIntersection.alongThis - subindex
                result = intersection
            }
        }

        return result
    }

    /**
     * Same search along a divider segment. Direction -1 looks backward: with subindex 0.6 and
     * crossings at 0.2 and 0.8, it returns 0.2.
     */
    private fun Collection<Intersection>.findNextIntersectionAtOtherIndex(
        index: Int,
        subindex: Float,
        direction: Int
    ): Intersection? {
        var shortestDistanceAlong: Float = 1f
        var result: Intersection? = null

        println("\tindex = $index, subindex = $subindex, direction = $direction")

        forEach { intersection ->
            println("\t\tit.subindex = ${intersection.lineIntersection.alongOther}")
            if (
                intersection.otherIndex == index &&
                (intersection.lineIntersection.alongOther - subindex) * direction > 0f &&
                (intersection.lineIntersection.alongOther - subindex) * direction < shortestDistanceAlong
            ) {
                shortestDistanceAlong = direction * (intersection.lineIntersection.alongOther - subindex)
                result = intersection
            }
        }

        return result
    }

    /**
     * Returns this polygon unchanged when the divider never crosses it. Indices wrap modulo this
     * polygon's point count, which treats it as a closed ring.
     */
    fun divide(divider: Poly): List<Poly> {
        val polygonList: MutableList<Poly> = mutableListOf()

        val intersections = getIntersections(divider)

        if (intersections.isEmpty()) {
            return listOf(this)
        }

        // Holds crossings reached while returning from the divider, so they are not used again as
        // the start of another piece.
        val intersectionsLeft = mutableSetOf<Intersection>()

        intersections.toList().forEach {

            println("poly")
            if (intersectionsLeft.contains(it)) {
                return@forEach
            }

            val resultPolyPoints = mutableListOf<PointF>()

            var currentlyFollowingDivider = false;
            var currentIndex = it.myIndex
            var currentSubindex = it.lineIntersection.alongThis
            var currentPoint = it.lineIntersection.point
            var dividerDirection = 1

            // On the first pass the list is empty, so firstOrNull is null and the loop runs. The
            // walk also stops once it has 15 points.
            while (currentPoint != resultPolyPoints.firstOrNull() && resultPolyPoints.size < 15) {
                println("add point $currentPoint")
                resultPolyPoints.add(currentPoint)

                if (!currentlyFollowingDivider) {
                    println("following polygon")
                    val nextIntersection = intersections.findNextIntersectionAtMyIndex(currentIndex, currentSubindex)
                    if (nextIntersection == null) {
                        // With no further crossing on this edge, the walk moves to the next
                        // vertex, which starts the following segment.
                        currentIndex = (currentIndex + 1) % points.size
                        currentPoint = points[currentIndex]
                        currentSubindex = 0f
                        continue
                    } else {
                        currentIndex = nextIntersection.otherIndex
                        currentSubindex = nextIntersection.lineIntersection.alongOther

                        // Triangle from the last point, the crossing, and the start of the divider
                        // segment. If its winding matches this polygon's, the walk follows the
                        // divider backward toward that start; otherwise it goes forward.
                        val clockwiseTest = Poly(listOf(
                            resultPolyPoints.last(),
                            nextIntersection.lineIntersection.point,
                            divider.points[currentIndex]
                        ), isOpen = false).clockwise

                        println("switching, currentIndex = $currentIndex, clockwise = $clockwise, isNegativeClockwise = $clockwiseTest")

                        dividerDirection =
                            if (clockwise == clockwiseTest) {
                                -1
                            } else {
                                1
                            }
                        currentlyFollowingDivider = true
                        currentPoint = nextIntersection.lineIntersection.point;
                    }
                } else {
                    println("following divider, dividerDirection = ${dividerDirection}")
                    // find next intersection with our shape at the current index
                    val nextIntersection = intersections.findNextIntersectionAtOtherIndex(
                        currentIndex,
                        currentSubindex,
                        dividerDirection
                    )

                    if (nextIntersection == null) {
                        // continue along divider
                        if (dividerDirection == 1) {
                            // Going forward, the next point is the end of the current segment, and
                            // the walk continues on the following segment from subindex 0. Going
                            // backward, the next point is the current segment's start, and the
                            // walk continues on the previous segment from subindex 1.
                            currentIndex = (currentIndex + 1) % divider.points.size
                        }
                        currentPoint = divider.points[currentIndex]
                        if (dividerDirection == -1) {
                            currentIndex =
                                (currentIndex - 1 + divider.points.size) % divider.points.size
                        }
                        currentSubindex = if (dividerDirection > 0) 0f else 1f
                        continue
                    } else {
                        // Back on this polygon, the walk continues along its edge from the
                        // crossing's alongThis.
                        intersectionsLeft.add(nextIntersection)
                        currentIndex = nextIntersection.myIndex
                        currentSubindex = nextIntersection.lineIntersection.alongThis
                        println("switching back, currentIndex = $currentIndex")
                        currentPoint = nextIntersection.lineIntersection.point
                        currentlyFollowingDivider = false
                    }
                }
            }

            // The collected points are stored as a closed ring.
            polygonList.add(Poly(resultPolyPoints, isOpen = false))
        }

        return polygonList
    }
}

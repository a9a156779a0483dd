/*
 * Checks Poly's geometry on a 4-by-4 square. It tests divide with a line that crosses the square
 * and with one that misses it, hasTwist on a quadrilateral whose corners cross, and contains on
 * one point inside and one outside. The local area helper sums the edges from linesIterable, so
 * the split test can check that the two pieces cover all 16 units of the square.
 */
package com.obranor.pasturemap.math

import android.graphics.PointF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PolyTest {

    private fun square() = Poly(listOf(PointF(0f, 0f), PointF(4f, 0f), PointF(4f, 4f), PointF(0f, 4f)), false)

    /**
     * Shoelace (trapezoid) sum: each edge adds (xB − xA)(yB + yA), and half the absolute total is
     * the area. For the square, only the top edge (4,4)→(0,4) adds anything, −4·8 = −32, so the
     * area is 32/2 = 16. The abs gives the same area whichever way the ring winds.
     */
    private fun Poly.area(): Float = Math.abs(
        linesIterable().sumOf { ((it.pointB.x - it.pointA.x) * (it.pointB.y + it.pointA.y)).toDouble() } / 2
    ).toFloat()

    @Test
    fun aLineAcrossAPolygonSplitsItInTwoPiecesThatCoverIt() {
        // The divider runs along x = 1 from y = −1 to 5, past both the bottom and top edges. It
        // cuts the square into a 1×4 strip (area 4) and a 3×4 strip (area 12).
        val divider = Poly(listOf(PointF(1f, -1f), PointF(1f, 5f)))

        val pieces = square().divide(divider)

        assertEquals(2, pieces.size)
        val areas = pieces.map { it.area() }.sorted()
        assertEquals(4f, areas[0], 0.001f)
        assertEquals(12f, areas[1], 0.001f)
        assertTrue(pieces.any { it.contains(PointF(0.5f, 2f)) } && pieces.any { it.contains(PointF(3f, 2f)) })
    }

    @Test
    fun aLineThatMissesThePolygonLeavesItWhole() {
        val square = square()

        // x = 5 lies right of the square, so the result must be a one-element list equal to the
        // input.
        assertEquals(listOf(square), square.divide(Poly(listOf(PointF(5f, -1f), PointF(5f, 5f)))))
    }

    @Test
    fun aBowTieIsTwistedAndASquareIsNot() {
        // The corners go along a diagonal first, so edges (0,0)→(4,4) and (4,0)→(0,4) cross at
        // (2,2).
        val bowTie = Poly(listOf(PointF(0f, 0f), PointF(4f, 4f), PointF(4f, 0f), PointF(0f, 4f)), false)

        assertTrue(bowTie.hasTwist())
        assertFalse(square().hasTwist())
    }

    @Test
    fun containsCountsCrossingsOfARay() {
        assertTrue(square().contains(PointF(2f, 2f)))
        assertFalse(square().contains(PointF(5f, 2f)))
    }
}

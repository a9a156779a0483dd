package com.obranor.pasturemap.util

import com.geojson.Point
import com.geojson.Polygon
import com.geojson.Position
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Comparator
import java.util.PriorityQueue

object PolyLabel{

    /**
     * Positions are built as (longitude, latitude), so x is longitude and the returned point is
     * (longitude, latitude). The list forms a single ring with no holes.
     */
    fun getPolyLabel(list: ArrayList<LatLng>):Point{
        val coordinates = ArrayList<Position>()
        list.forEach{
            coordinates.add(Position.fromCoordinates(it.longitude,it.latitude))
        }
        val polyCoords = ArrayList<List<Position>>()
        polyCoords.add(coordinates)
        val polygon = Polygon.fromCoordinates(polyCoords)
        // Precision is in the units of the coordinates, which are degrees.
        return polyLabel(polygon,0.00001)
    }
    // Returns the point farthest from edges of a polygon
    private fun polyLabel(polygon: Polygon, precision: Double):Point {
        // find the bounding box of the outer ring
        var minX = java.lang.Double.MAX_VALUE
        var minY = java.lang.Double.MAX_VALUE
        var maxX = -java.lang.Double.MAX_VALUE
        var maxY = -java.lang.Double.MAX_VALUE
        for (p in polygon.coordinates[0]) {
            val x = p.longitude
            val y = p.latitude
            minX = StrictMath.min(minX, x)
            minY = StrictMath.min(minY, y)
            maxX = StrictMath.max(maxX, x)
            maxY = StrictMath.max(maxY, y)
        }
        val width = maxX - minX
        val height = maxY - minY
        // Cells are squares of the shorter bounding-box side. For example, a 4 by 2 box from (0,
        // 0) gives cellSize 2, h 1, and cells centered at (1, 1) and (3, 1).
        val cellSize = Math.min(width, height)
        val h = cellSize / 2.0
        // A zero width or height leaves no interior to search, so the min corner is returned.
        if (cellSize == 0.0) return Point.fromCoordinates(doubleArrayOf(minX, minY))
        // a priority queue of cells in order of their "potential" (max distance to polygon)
        val cellQueue = PriorityQueue<Cell>(polygon.coordinates.size, CellComparator())
        // Stepping from the min corner covers the whole box; the last row or column may extend
        // past it.
        var x = minX
        while (x < maxX) {
            var y = minY
            while (y < maxY) {
                cellQueue.add(Cell(x + h, y + h, h, polygon))
                y += cellSize
            }
            x += cellSize
        }
        // take centroid as the first best guess
        var bestCell = getCentroidCell(polygon)
        // also try the center of the bounding box
        val bboxCell = Cell(minX + width / 2, minY + height / 2, 0.0, polygon)
        // bboxCell has half-size 0, so only its center is compared.
        if (bboxCell.d > bestCell.d)
            bestCell = bboxCell

        // Cells are polled by largest max. A cell whose max exceeds the best d by no more than
        // precision is not split, which is what ends the loop.
        while (!cellQueue.isEmpty()) {
            // pick the most promising cell from the queue
            val cell = cellQueue.poll()

            // update the best cell if we found a better one
            if (cell.d > bestCell.d)
                bestCell = cell

            // do not drill down further if there's no chance of a better solution
            if (cell.max - bestCell.d <= precision) continue

            // split the cell into four cells
            val newHalf = cell.h / 2
            cellQueue.add(Cell(cell.x - newHalf, cell.y - newHalf, newHalf, polygon))
            cellQueue.add(Cell(cell.x + newHalf, cell.y - newHalf, newHalf, polygon))
            cellQueue.add(Cell(cell.x - newHalf, cell.y + newHalf, newHalf, polygon))
            cellQueue.add(Cell(cell.x + newHalf, cell.y + newHalf, newHalf, polygon))
        }
        return Point.fromCoordinates(doubleArrayOf(bestCell.x,bestCell.y))
    }
    // get polygon centroid
    private fun getCentroidCell(polygon: Polygon):Cell {
        var area = 0.0
        var x = 0.0
        var y = 0.0
        val points = polygon.coordinates[0]
        var j = points.size - 1
        for(i in 0 until points.size) {
            val pointI = points[i]
            val pointJ = points[j]
            val xI = pointI.longitude
            val yI = pointI.latitude
            val xJ = pointJ.longitude
            val yJ = pointJ.latitude
            val f = xI * yJ - xJ * yI
            x += (xI + xJ) * f
            y += (yI + yJ) * f
            // Three times the shoelace sum is six times the signed area, the centroid denominator.
            // Its sign cancels in x / area.
            area += f * 3
            j = i
        }
        // Zero area, from collinear points or an empty ring, would otherwise divide by zero.
        if (area == 0.0) return if(points.size> 0) Cell(points[0].longitude,points[0].latitude,0.0,polygon) else Cell(0.0,0.0,0.0,polygon)
        return Cell(x / area, y / area,0.0,polygon)
    }

    // a square cell centered at (x, y) with half-size h
    private class Cell(internal val x: Double, internal val y: Double, internal val h: Double, polygon: Polygon){
        internal val d:Double = pointToPolygonDist(x,y,polygon) // distance from cell center to polygon
        internal val max:Double// max distance to polygon within a cell
        init {
            // No point in a square is farther from its center than the half diagonal h√2, so max
            // bounds the distance anywhere in the cell.
            max = d + h * Math.sqrt(2.0)
        }
        // signed distance from point to polygon outline (negative if point is outside)
        private fun pointToPolygonDist(x: Double, y: Double, polygon: Polygon): Double {
            var inside = false
            var minDistSq = java.lang.Double.MAX_VALUE
            for (ring in polygon.coordinates) {
                val len = ring.size
                var j = len - 1
                for (i in 0 until len) {
                    val a = ring[i]
                    val b = ring[j]
                    val ax = a.longitude
                    val ay = a.latitude
                    val bx = b.longitude
                    val by = b.latitude
                    // Ray-crossing test. The first clause guarantees ay != by, so the division is
                    // never by zero. Each ring toggles inside, so a point in a hole counts as
                    // outside.
                    if ((ay > y != by > y) && x < (bx - ax) * (y - ay) / (by - ay) + ax) inside = !inside
                    minDistSq = Math.min(minDistSq, getSegDistSq(x, y, a, b))
                    j = i
                }
            }
            // Positive inside, negative outside.
            return (if (inside) 1 else -1) * Math.sqrt(minDistSq)
        }

        // get square distance from a point to a segment
        private fun getSegDistSq(px: Double, py: Double, a: Position, b: Position): Double {
            var x = a.longitude
            var y = a.latitude
            var dx = b.longitude - x
            var dy = b.latitude - y
            // A zero-length segment is measured to a.
            if (dx != 0.0 || dy != 0.0) {
                // t is the projection of p onto ab as a fraction of its length. t > 1 clamps to b,
                // and t <= 0 keeps a.
                val t = ((px - x) * dx + (py - y) * dy) / (dx * dx + dy * dy)
                if (t > 1.0) {
                    x = b.longitude
                    y = b.latitude
                } else if (t > 0.0) {
                    x += dx * t
                    y += dy * t
                }
            }
            dx = px - x
            dy = py - y
            return dx * dx + dy * dy
        }
    }

    private class CellComparator:Comparator<Cell>{
        override fun compare(o1: Cell, o2: Cell): Int {
            // The comparison is reversed so the PriorityQueue head is the cell with the largest
            // max.
            return (o2.max).compareTo(o1.max )
        }
    }
}

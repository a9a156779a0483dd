/*
 * Point-to-point and point-to-line distance helpers, plus a demo main. main builds a closed square
 * and an open three-point divider, prints each polygon's lines, and then prints the square's
 * intersections with the divider and the result of dividing the square by it.
 */
package com.obranor.pasturemap.math.test

fun Float.sqr() = this * this

infix fun PointF.distanceToSquared(other: PointF) = (x - other.x).sqr() + (y - other.y).sqr()
infix fun PointF.distanceTo(other: PointF) = Math.sqrt((distanceToSquared(other).toDouble())).toFloat()

/**
 * Returns the squared distance to the infinite line through pointA and pointB, the squared
 * distance to the segment between them, and the projection parameter t.
 */
infix fun PointF.distanceTo(line: Line): Line.DistanceResult {
    val lengthSquared = line.pointA distanceToSquared line.pointB

    // Both points are equal, so there is no direction to project onto; both distances fall back to
    // pointA and t is fixed at 0.5, which avoids dividing by zero.
    if (lengthSquared == 0f) return Line.DistanceResult(
        distanceSquaredToInfiniteRayStart = this distanceToSquared line.pointA,
        distanceSquaredToFiniteRayStart = this distanceToSquared line.pointA,
        parameterT = 0.5f
    )

    // t is the dot product of (this minus A) and (B minus A), divided by the squared length; for
    // example, A=(0,0), B=(2,0) and this=(1,5) give t=0.5.
    val t = ((x - line.pointA.x) * (line.pointB.x - line.pointA.x) +
            (y - line.pointA.y) * (line.pointB.y - line.pointA.y)) / lengthSquared

    val projection = PointF(
        line.pointA.x + t * (line.pointB.x - line.pointA.x),
        line.pointA.y + t * (line.pointB.y - line.pointA.y)
    )


    return Line.DistanceResult(
        distanceSquaredToInfiniteRayStart = this distanceToSquared projection,
        distanceSquaredToFiniteRayStart =
            this distanceToSquared when {
                // When t lies outside 0..1, the projection falls past an endpoint, so the nearest
                // point on the segment is that endpoint.
                t <= 0f -> line.pointA
                t >= 1f -> line.pointB
                else -> projection
            },
        parameterT = t
    )
}


fun main(vararg args: String) {

    Poly(listOf(
        PointF(-1f, -1f),
        PointF(1f, -1f),
        PointF(1f, 1f),
        PointF(-1f, 1f)
    ), isOpen = false)
        .let { println("polygon = $it")
            println("polygon lines = ${it.linesIterable().joinToString()}")
        // Keeps the square under its own name, because the inner let rebinds it to the divider.
        val result = it

            Poly(listOf(
                PointF(0f, -2f),
                PointF(.5f, 0f),
                PointF(0f, 2f)
            ), isOpen = true)
                .let { println("divider = $it")
                    println("divider lines = ${it.linesIterable().joinToString()}")


                    println ("intersections = ${
                        result.getIntersections(it)
                    }")

                    println("result = ${result.divide(it)}")
                }
        }
}

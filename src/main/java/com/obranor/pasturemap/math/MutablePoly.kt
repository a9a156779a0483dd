/*
 * A Poly whose shape is open unless isOpen is passed false.
 */
package com.obranor.pasturemap.math

import android.graphics.PointF

class MutablePoly(override val points: List<PointF>, isOpen: Boolean = true): Poly(points, isOpen)

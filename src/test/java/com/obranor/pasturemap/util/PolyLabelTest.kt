package com.obranor.pasturemap.util

import com.mapbox.mapboxsdk.geometry.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

class PolyLabelTest {

    @Test
    fun theLabelOfAnLShapedPastureIsItsPointFarthestFromTheOutlineNotItsCentroid() {
        // An L of two arms one degree wide. Its centroid falls in the notch, outside the shape; the point
        // farthest from the outline is at the elbow, (2 - √2, 2 - √2), as far from both outer sides as
        // from the notch's corner.
        val outline = arrayListOf(
            LatLng(0.0, 0.0), LatLng(4.0, 0.0), LatLng(4.0, 1.0),
            LatLng(1.0, 1.0), LatLng(1.0, 4.0), LatLng(0.0, 4.0)
        )

        val label = PolyLabel.getPolyLabel(outline).coordinates

        assertEquals(2 - Math.sqrt(2.0), label.longitude, 0.001)
        assertEquals(2 - Math.sqrt(2.0), label.latitude, 0.001)
    }
}

/*
 * Orders pastures by area ascending, using compareValues, which places a null area before any
 * non-null area.
 */
package com.obranor.pasturemap.map

import com.obranor.pasturemap.models.Pasture
import kotlin.comparisons.compareValues

class MapVcHandleOnMapClickComparator<T> : Comparator<Pasture> {
    override fun compare(o1: Pasture, o2: Pasture): Int {
        return compareValues(o1.area, o2.area)
    }
}

/*
 * Pairs each ...ToDisplay conversion with its matching resourceStringUnit... label and checks the
 * text a user sees. With metric on, stored values are converted; with it off, they pass through
 * unchanged.
 */
package com.obranor.pasturemap.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 34 (units): a value held in imperial units is shown converted, next to the label of the unit it
 * was converted to.
 */
@RunWith(RobolectricTestRunner::class)
class UnitsDisplayTest {

    private val resources = RuntimeEnvironment.getApplication().resources

    /**
     * The text is rounded to one decimal, so 100 ft × 0.3048 = 30.48 m shows as "30.5 m", and 10
     * acres ≈ 4.047 ha shows as "4.0 ha".
     */
    private fun shown(value: Double, label: Int) = "%.1f %s".format(value, resources.getString(label))

    @Test
    fun metricShowsMetricValuesAndLabels() {
        assertEquals("30.5 m", shown(100.distanceToDisplay(true), resourceStringUnitDistance(true)))
        assertEquals("4.0 ha", shown(10.areaToDisplay(true), resourceStringUnitArea(true)))
        // One lb/acre is about 1.1208 kg/ha, so 1000 lbs/acre gives 1120.8.
        assertEquals("1120.8 kg/ha", shown(1000.forageToDisplay(true), resourceStringUnitForage(true)))
        assertEquals("45.4 kg", shown(100.weightToDisplay(true), resourceStringUnitWeight(true)))
    }

    @Test
    fun imperialShowsStoredValuesAndImperialLabels() {
        assertEquals("100.0 ft", shown(100.distanceToDisplay(false), resourceStringUnitDistance(false)))
        assertEquals("10.0 acres", shown(10.areaToDisplay(false), resourceStringUnitArea(false)))
        assertEquals("1000.0 lbs/acre", shown(1000.forageToDisplay(false), resourceStringUnitForage(false)))
        assertEquals("100.0 lbs", shown(100.weightToDisplay(false), resourceStringUnitWeight(false)))
    }
}

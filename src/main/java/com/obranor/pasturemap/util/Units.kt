/*
 * Converts values between imperial units (feet, acres, pounds, pounds per acre) and metric ones,
 * and picks the matching unit label. The ...ToDisplay functions turn an imperial value into the
 * one shown, and the ...FromDisplay functions undo them. When useMetric is false, each returns the
 * value unchanged as a Double, so a round trip gives back the start value apart from
 * floating-point rounding.
 */
package com.obranor.pasturemap.util

import com.obranor.pasturemap.R

object Units {
    const val METERS_PER_FOOT: Double = 0.3048
    const val FEET_PER_METER: Double = 3.28084
    const val HECTARES_PER_ACRE: Double = 0.404686
    const val KILOGRAMS_PER_POUNDS: Double = 0.453592
}

fun Number.feetToMeters() = toDouble() * Units.METERS_PER_FOOT
fun Number.acresToHectares() = toDouble() * Units.HECTARES_PER_ACRE
fun Number.poundsToKilograms() = toDouble() * Units.KILOGRAMS_PER_POUNDS
/**
 * Pounds become kilograms, then the result is divided by hectares per acre: 100 lb/acre gives
 * 45.3592 kg, and 45.3592 / 0.404686 ≈ 112.09 kg/ha.
 */
fun Number.poundsPerAcreToKilogramsPerHectare() = poundsToKilograms() / Units.HECTARES_PER_ACRE
fun Number.metersToFeet() = toDouble() / Units.METERS_PER_FOOT
fun Number.hectaresToAcres() = toDouble() / Units.HECTARES_PER_ACRE
fun Number.kilogramsToPounds() = toDouble() / Units.KILOGRAMS_PER_POUNDS
fun Number.kilogramsPerHectareToPoundsPerAcre() = kilogramsToPounds() * Units.HECTARES_PER_ACRE

fun Number.distanceToDisplay(useMetric: Boolean) = if (useMetric) feetToMeters() else toDouble()
fun Number.areaToDisplay(useMetric: Boolean) = if (useMetric) acresToHectares() else toDouble()
fun Number.forageToDisplay(useMetric: Boolean) = if (useMetric) poundsPerAcreToKilogramsPerHectare() else toDouble()
fun Number.weightToDisplay(useMetric: Boolean) = if (useMetric) poundsToKilograms() else toDouble()
fun Number.distanceFromDisplay(useMetric: Boolean) = if (useMetric) metersToFeet() else toDouble()
fun Number.areaFromDisplay(useMetric: Boolean) = if (useMetric) hectaresToAcres() else toDouble()
fun Number.forageFromDisplay(useMetric: Boolean) = if (useMetric) kilogramsPerHectareToPoundsPerAcre() else toDouble()
fun Number.weightFromDisplay(useMetric: Boolean) = if (useMetric) kilogramsToPounds() else toDouble()

/**
 * Returns the string resource id of the unit label, following the same useMetric choice the
 * conversions above use.
 */
fun resourceStringUnitDistance(useMetric: Boolean) = if (useMetric) R.string.unit_meters else R.string.unit_feet
fun resourceStringUnitArea(useMetric: Boolean) = if (useMetric) R.string.unit_hectares else R.string.unit_acres
fun resourceStringUnitForage(useMetric: Boolean) = if (useMetric) R.string.unit_kg_per_hectare else R.string.unit_pounds_per_acre
fun resourceStringUnitWeight(useMetric: Boolean) = if (useMetric) R.string.unit_kg else R.string.unit_pounds

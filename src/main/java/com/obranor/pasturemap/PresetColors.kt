/*
 * Holds a fixed palette of thirteen opaque colors for presets, stored as a list of color ints plus
 * a lookup from each int to a display name.
 */
package com.obranor.pasturemap

object PresetColors {
    /**
     * These hex literals exceed Int.MAX_VALUE, so Kotlin types them as Long. toInt keeps the low
     * 32 bits, giving the signed Int form that Android color APIs take. The list keeps its order.
     */
    val colorOptions = listOf(
            0xffb71c1c.toInt(),//900 Red
            0xfff44336.toInt(),//500 Red
            0xfff48fb1.toInt(),//200 Pink
            0xfff9690e.toInt(),
            0xfffbc02d.toInt(),//700 Yellow
            0xff388e3c.toInt(),//700 Green
            0xff8bc34a.toInt(),//500 Light Green
            0xff1976d2.toInt(),//700 Blue
            0xff29b6f6.toInt(),//400 Light Blue
            0xff4527a0.toInt(),//800 Deep Purple
            0xff8e24aa.toInt(),//600 Purple
            0xff795548.toInt(),//500 Brown
            0xff757575.toInt()//600 Grey
    )

    /**
     * Its keys are exactly the values in colorOptions, so lookup gives a name for every option and
     * null for any other color.
     */
    val colorNames = mapOf(
            0xffb71c1c.toInt() to "Dark Red",
            0xfff44336.toInt() to "Red",
            0xfff48fb1.toInt() to "Pink",
            0xfff9690e.toInt() to "Orange",
            0xfffbc02d.toInt() to "Yellow",
            0xff388e3c.toInt() to "Green",
            0xff8bc34a.toInt() to "Light Green",
            0xff1976d2.toInt() to "Blue",
            0xff29b6f6.toInt() to "Light Blue",
            0xff4527a0.toInt() to "Deep Purple",
            0xff8e24aa.toInt() to "Purple",
            0xff795548.toInt() to "Brown",
            0xff757575.toInt() to "Grey"
    )
}

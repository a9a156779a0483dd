// Stand-in for LightningKite's kotlin library (com.lightningkite.kotlin.text): lenient number parsing and an
// e-mail address pattern.
package com.lightningkite.kotlin.text

/** A local part, an @, and a domain with at least one dot, no spaces. */
val emailRegularExpression = Regex("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

fun String.toIntMaybe(): Int? = trim().toIntOrNull()

fun String.toDoubleMaybe(default: Double): Double = trim().toDoubleOrNull() ?: default

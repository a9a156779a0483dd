package com.obranor.pasturemap.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A [TypefaceSpan] that applies a custom [Typeface] object,
 * faking bold and italic when the new typeface lacks a style
 * the current one has.
 */
class CustomTypefaceSpan(family: String,
                         private val newTypeface: Typeface) : TypefaceSpan(family) {

    /**
     * Measure and draw both apply the typeface, so the measured width matches the drawn text.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newTypeface)
    }

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newTypeface)
    }

    /**
     * Apply the custom typeface to the given
     * paint.
     *
     * @param paint The [android.graphics.Paint] object.
     * @param tf    The [Typeface] object.
     */
    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val old = paint.typeface
        // A null typeface counts as style 0, so nothing is faked.
        val oldStyle = old?.style ?: 0

        // These are the style bits the old typeface has and tf lacks. Old BOLD_ITALIC (3) with a
        // NORMAL tf gives 3, so both are faked. Old BOLD with a BOLD tf gives 0.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            // A negative skew slants glyphs rightward to imitate italic.
            paint.textSkewX = -0.25f
        }

        paint.typeface = tf
    }
}

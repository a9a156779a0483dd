/*
 * Draws map pin bitmaps and caches each one by its inputs, so a repeated request returns the same
 * Bitmap. The pins are tinted circles holding a drawable, a number, or both, plus square rest-day
 * labels. Each public getter looks in a cache and, on a miss, calls a private draw method and
 * stores the result. All draw methods share one set of Paint objects and the dip scale, and they
 * reconfigure these before drawing. clear and dispose recycle every cached bitmap, so bitmaps
 * handed out before then must not be used afterwards.
 */
package com.obranor.pasturemap.map.behaviors

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.lightningkite.kotlin.Disposable
import com.lightningkite.kotlin.anko.getColorCompat
import com.lightningkite.kotlin.anko.getDrawableCompat
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Herd

import kotlin.math.max

/**
 * Creates icons as Bitmap objects with caching for different pieces.
 */
class PinIconMaker : Disposable {

    /**
     * Scale factor for padding, stroke widths and text sizes. Cache keys do not include it, so
     * bitmaps cached before a change keep their old size.
     */
    var dip: Float = 2f

    /**
     * Used by getNumber; the key is color and number only.
     */
    private val numberCache = HashMap<Pair<Int, Int>, Bitmap>()

    /**
     * Same color-and-number key as numberCache, but it holds the square rest-day labels drawn by
     * getRestDaysText.
     */
    private val restDaysNumberCache = HashMap<Pair<Int, Int>, Bitmap>()

    /**
     * The key is color, drawable, size and offset.
     */
    private val resourceCache = HashMap<Triple<Int, Int, Pair<Point?, Int>>, Bitmap>()

    /**
     * The key is color, drawable, count and size.
     */
    private val resourceNumberCache = HashMap<Pair<Triple<Int, Int, Int>, Point?>, Bitmap>()

    private val comboResourceCache = HashMap<Int, Bitmap>()

    /**
     * The paints are shared, and each draw method sets the stroke width, fill color and text
     * settings it needs, because earlier calls leave their own values behind.
     */
    private val textBackOutlinePaint = Paint().apply {
        color = ContextCompat.getColor(PastureMapApplication.context, R.color.white)
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val textBackPaint = Paint().apply {
        color = ContextCompat.getColor(PastureMapApplication.context, R.color.darkOrange)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val shadowPaint = Paint().apply {
        color = ContextCompat.getColor(PastureMapApplication.context, R.color.transparentBlack)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val textPaint = Paint().apply {
        color = ContextCompat.getColor(PastureMapApplication.context, R.color.white)
        textAlign = Paint.Align.CENTER
        textSize = 12f
        typeface = Typeface.DEFAULT_BOLD
        isAntiAlias = true
    }

    private val textBounds = Rect()

    override fun dispose() {
        clear()
    }

    /**
     * Each bitmap is recycled before its map is emptied, so any bitmap this instance returned
     * earlier becomes unusable.
     */
    fun clear() {
        numberCache.values.forEach { it.recycle() }
        numberCache.clear()

        restDaysNumberCache.values.forEach { it.recycle() }
        restDaysNumberCache.clear()

        resourceCache.values.forEach { it.recycle() }
        resourceCache.clear()

        resourceNumberCache.values.forEach { it.recycle() }
        resourceNumberCache.clear()

        comboResourceCache.values.forEach { it.recycle() }
        comboResourceCache.clear()
    }

    /**
     * On a miss, getText draws the bitmap once and it is stored, so later calls with the same
     * color and number return the identical Bitmap.
     */
    fun getNumber(color: Int, number: Int): Bitmap = numberCache[color to number]
        ?: getText(color, number.toString()).also { numberCache[color to number] = it }

    fun getRestDaysNumber(color: Int, number: Int): Bitmap = restDaysNumberCache[color to number]
            ?: getRestDaysText(color, number.toString()).also { restDaysNumberCache[color to number] = it }

    /**
     * Follows the same copy-on-store rule as getResource, and the count is drawn as a corner
     * badge.
     */
    private fun getResourceNumber(
        resources: Resources,
        color: Int,
        drawableResource: Int,
        number: Int,
        size: Point?
    ): Bitmap = resourceNumberCache[Triple(color, drawableResource, number) to size]
        ?: getDrawableText(color, resources.getDrawableCompat(drawableResource), number.toString(), size)
            .also { resourceNumberCache[Triple(color, drawableResource, number) to size?.let { s -> Point(s) }] = it }

    /**
     * The lookup uses the caller's Point, but the stored key holds a copy, so later changes to
     * that Point cannot alter a key already in the map.
     */
    fun getResource(
        resources: Resources,
        color: Int,
        drawableResource: Int,
        size: Point? = null,
        offset: Int = 0
    ): Bitmap = resourceCache[Triple(color, drawableResource, size to offset)]
        ?: getDrawable(color, resources.getDrawableCompat(drawableResource), size, offset)
            .also { resourceCache[Triple(color, drawableResource, size?.let { s -> Point(s) } to offset)] = it }

    private fun getDrawable(
        color: Int,
        drawable: Drawable,
        sizeOptional: Point?,
        offset: Int
    ): Bitmap {

        val size = sizeOptional ?: Point(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )

        textBackOutlinePaint.strokeWidth = 2 * dip
        textBackPaint.color = color

        // The bitmap is a square of the larger side plus 10 dip of padding. With dip 2 and a 24x24
        // size, this gives a 44x44 canvas and a circle of radius 20 centered at 22.
        var maxDimension = max(size.x, size.y)
        val bitmap = Bitmap.createBitmap(
            maxDimension + (10f * dip).toInt(),
            maxDimension + (10f * dip).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawCircle(
            canvas.width / 2f,
            canvas.height / 2f,
            canvas.width / 2f - dip,
            textBackPaint
        )
        canvas.drawCircle(
            canvas.width / 2f,
            canvas.height / 2f,
            canvas.width / 2f - dip,
            textBackOutlinePaint
        )

        // Centers the drawable, then moves each edge inward by offset. With a 44 canvas, size 24
        // and offset 2, the bounds run from 12 to 32, so the icon shrinks by 2*offset on each
        // axis.
        drawable.setBounds(
            (canvas.width - size.x) / 2 + offset,
            (canvas.height - size.y) / 2 + offset,
            (canvas.width + size.x) / 2 - offset,
            (canvas.height + size.y) / 2 - offset
        )
        drawable.draw(canvas)
        return bitmap
    }

    private fun getDrawableText(
        color: Int,
        drawable: Drawable,
        text: String,
        sizeOptional: Point?
    ): Bitmap {
        // Extra margin kept for the count badge in the top-right corner.
        val badgeAdOffset = dip * 4f
        val size = sizeOptional ?: Point(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )

        textPaint.textAlign = Paint.Align.LEFT
        textPaint.textSize = 12 * dip
        textBackOutlinePaint.strokeWidth = 2 * dip
        textBackPaint.color = color
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        // The canvas must fit the icon and twice the text extent. maxOrNull cannot return null for
        // this four-item list.
        var maxDimension = listOf(size.x, size.y, textBounds.width() * 2, textBounds.height() * 2).maxOrNull() ?: 0
        val bitmap = Bitmap.createBitmap(
            maxDimension + (10f * dip + badgeAdOffset).toInt(),
            maxDimension + (10f * dip + badgeAdOffset).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawCircle(
            canvas.width / 2f,
            canvas.height / 2f,
            canvas.width / 2f - dip,
            textBackPaint
        )
        canvas.drawCircle(
            canvas.width / 2f,
            canvas.height / 2f,
            canvas.width / 2f - dip,
            textBackOutlinePaint
        )

        // Fills the top-right quadrant so the circle gets a square corner behind the count, and
        // the lines below trace that corner's top and right edges.
        canvas.drawRect(
            canvas.width / 2f,0f,
            canvas.width.toFloat(),
            canvas.height / 2f,
            textBackPaint
        )

        // Draw outline
        canvas.drawLines(floatArrayOf(
            canvas.width / 2f,
            dip,
            canvas.width.toFloat() - dip,
            dip,
            canvas.width.toFloat() - dip,
            dip,
            canvas.width.toFloat() - dip,
            canvas.height / 2f
        ), textBackOutlinePaint)

        // Moves the icon half the badge offset left and down before halving, which places it a
        // quarter of badgeAdOffset away from the badge. With dip 2 (offset 8), canvas 56 and size
        // 24, left is (56-24-4)/2=14 and top is (56-24+4)/2=18, against a centered 16.
        drawable.setBounds(
            ((canvas.width - size.x) - (0.5f * badgeAdOffset).toInt()) / 2,
            ((canvas.height - size.y) + (0.5f * badgeAdOffset).toInt()) / 2,
            ((canvas.width + size.x) - (0.5f * badgeAdOffset).toInt()) / 2,
            ((canvas.height + size.y) + (0.5f * badgeAdOffset).toInt()) / 2
        )
        drawable.draw(canvas)

        // With left alignment, x is the text's left side, so the number ends 3 dip from the right
        // edge. y is the baseline, set one text height below a 3 dip top margin.
        canvas.drawText(
            text,
            canvas.width - (3f * dip) - textBounds.width(),
            (3f * dip) + textBounds.height(),
            textPaint
        )
        return bitmap
    }

    fun getText(color: Int, text: String): Bitmap {
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.textSize = 16 * dip
        textBackOutlinePaint.strokeWidth = 2 * dip
        textBackPaint.color = color
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // The square's side is the larger text bound plus 10 dip, so both wide and tall text fit
        // inside the circle.
        val bitmap = Bitmap.createBitmap(
            max(textBounds.width(), textBounds.height()) + (10f * dip).toInt(),
            max(textBounds.width(), textBounds.height()) + (10f * dip).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawCircle(
            canvas.width / 2f,
            canvas.height / 2f,
            canvas.width / 2f - dip,
            textBackPaint
        )
        canvas.drawCircle(
            canvas.width / 2f,
            canvas.height / 2f,
            canvas.width / 2f - dip,
            textBackOutlinePaint
        )
        // Subtracting the bounds' exact center from the canvas center puts the text's visual
        // middle at the canvas middle, wherever the baseline sits within the bounds.
        canvas.drawText(
            text,
            canvas.width / 2f - (textBounds.exactCenterX()),
            canvas.height / 2f - (textBounds.exactCenterY()),
            textPaint
        )
        return bitmap
    }

    private fun getRestDaysText(color: Int, text: String): Bitmap {
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.textSize = 16 * dip
        textBackOutlinePaint.strokeWidth = 1 * dip
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        textBackPaint.color = color
        // The text is drawn in black here, and the color is restored to white at the end because
        // getText and getDrawableText draw with textPaint without setting its color.
        textPaint.color = Color.BLACK
        val bitmap = Bitmap.createBitmap(
            max(textBounds.width(), textBounds.height()) + (10f * dip).toInt(),
            max(textBounds.width(), textBounds.height()) + (10f * dip).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The shadow fills the whole square, then the colored square is drawn 2 px up and left,
        // which leaves a 2 px shadow strip along the right and bottom edges.
        canvas.drawRect(
            0f,
            0f,
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            shadowPaint
        )
        canvas.drawRect(
            -2f,
            -2f,
            canvas.width.toFloat() - 2f,
            canvas.height.toFloat() - 2f,
            textBackPaint
        )
        canvas.drawText(
            text,
            canvas.width / 2f - (textBounds.exactCenterX()),
            canvas.height / 2f - (textBounds.exactCenterY()),
            textPaint
        )
        textPaint.color = ContextCompat.getColor(PastureMapApplication.context, R.color.white)
        return bitmap
    }

    fun getHerd(resources: Resources, herd: Herd, size: Point? = null, offset: Int = 0): Bitmap =
        getResource(resources, herd.color, herd.iconRes, size, offset)

    /**
     * An empty list gives a gray 0 badge, one herd gives its plain icon, and several herds give
     * the first herd's icon and color with the herd count.
     */
    fun getHerds(resources: Resources, herds: List<Herd>, size: Point? = null): Bitmap =
        herds.firstOrNull()?.let {
            if(herds.size == 1)
                getResource(resources, it.color, it.iconRes, size)
            else
                getResourceNumber(resources, it.color, it.iconRes, herds.size, size)
        } ?: getNumber(Color.GRAY, 0)

    fun getInventory(resources: Resources, size: Point) = getResource(
        resources,
        resources.getColorCompat(R.color.colorAccent),
        R.drawable.ic_grazing_tab,
        size
    )
}

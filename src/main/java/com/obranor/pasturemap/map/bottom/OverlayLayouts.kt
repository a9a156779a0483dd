/*
 * Builds the overlay panels drawn over the map inside a FrameLayout: a button strip, an
 * instruction text, a speech-bubble frame and top frames. Each builder picks its layout variant
 * from an integer in OverlayLayouts, read once when the view is built, so later changes do not
 * affect views that already exist. styleBack gives every panel its white card look and swallows
 * taps. magicFollowingParams moves a view each time an observed screen point changes, which is how
 * the bubble tracks a map object.
 */
package com.obranor.pasturemap.map.bottom

import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import android.graphics.Color
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lightningkite.kotlin.anko.elevationCompat
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.R
import com.obranor.pasturemap.styleDefault
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.displayMetrics
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * Layout variant selectors; 0 picks the first variant, and builders fall back to another variant
 * for other values.
 */
object OverlayLayouts {
    val buttonStripStyle = StandardObservableProperty(0)
    val instructionStyle = StandardObservableProperty(0)
    val backStyle = StandardObservableProperty(0)
    val bubbleStyle = StandardObservableProperty(0)
}

/**
 * Style 0 centres the strip at the bottom; any other value puts it at the bottom end corner.
 */
fun _FrameLayout.buttonStrip(
        buttons: _LinearLayout.()->Unit
): View = when(OverlayLayouts.buttonStripStyle.value) {
    0 -> linearLayout {
        styleBack()
        gravity = Gravity.CENTER
        buttons()
    }.apply {
        layoutParams = FrameLayout.LayoutParams(
                wrapContent,
                wrapContent,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )
    }
    else -> linearLayout {
        styleBack()
        gravity = Gravity.CENTER
        buttons()
    }.apply {
        layoutParams = FrameLayout.LayoutParams(
                wrapContent,
                wrapContent,
                Gravity.BOTTOM or Gravity.END
        )
    }
}

/**
 * Style 0 is top-centred with width equal to the screen width minus the instructions_text_padding
 * dimension, up to 4 lines. Style 1 is top-centred with a 50dp top margin, and any other value is
 * bottom-centred with a 64dp bottom margin. Both use the screen width minus 96dp and 3 lines: on a
 * 1080px screen at density 2 that is 1080 - 192 = 888px.
 */
fun _FrameLayout.instructionsTextView(textSetup: TextView.()->Unit): View = when(OverlayLayouts.instructionStyle.value) {
    0 -> textView {
        styleDefault()
        maxLines = 4
        styleBack()
        // textSetup runs after the styling, so the caller's settings win.
        textSetup()
    }.lparams(
            context.displayMetrics.widthPixels - this@instructionsTextView.resources.getDimension(R.dimen.instructions_text_padding).toInt(),
            wrapContent,
            Gravity.CENTER_HORIZONTAL or Gravity.TOP
    ) {
        margin = dip(8)
    }
    1 -> {
        textView {
            styleDefault()
            maxLines = 3
            styleBack()
            textSetup()
        }.lparams(
                context.displayMetrics.widthPixels - dip(96),
                wrapContent,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL
        ) {
            margin = dip(8)
            topMargin = dip(50)
        }
    }
    else -> {
        textView {
            styleDefault()
            maxLines = 3
            styleBack()
            textSetup()
        }.lparams(
                context.displayMetrics.widthPixels - dip(96),
                wrapContent,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ) {
            margin = dip(8)
            bottomMargin = dip(64)
        }
    }
}


/**
 * Stacks the card above a 24x12dp tail drawable, then lets magicFollowingParams place the whole
 * column so the tail sits above objectPoint.
 */
fun _FrameLayout.bubbleFrame(objectPoint: ObservableProperty<Point>, setup: _FrameLayout.() -> Unit): View = verticalLayout {
    gravity = Gravity.CENTER
    frameLayout {
        styleBack()
        dip(4).let { setPadding(it, it, it, it) }
        setup()
    }.apply {
        layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent)
    }
    view {
        setPadding(0, 0, 0, 0)
        elevationCompat = dip(2)
        backgroundResource = R.drawable.bubble_bottom
    }.apply {
        layoutParams = LinearLayout.LayoutParams(
                this@verticalLayout.dip(24),
                this@verticalLayout.dip(12)
        )
    }
    magicFollowingParams(objectPoint)
}

/**
 * Wraps its content; topLayout below is the same panel stretched to full width.
 */
fun _FrameLayout.topFrame(setup: _FrameLayout.() -> Unit): View = frameLayout {
    styleBack()
    setup()
}.apply {
    layoutParams = FrameLayout.LayoutParams(
            wrapContent,
            wrapContent,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL
    )
}


fun _FrameLayout.topLayout(setup: _FrameLayout.() -> Unit): View = frameLayout {
    styleBack()
    setup()
}.apply {
    layoutParams = FrameLayout.LayoutParams(
            matchParent,
            wrapContent,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL
    )
}

/**
 * Replaces the view's layout params with wrap-content FrameLayout params whose gravity and margins
 * are recomputed on every change of objectPoint.
 */
fun View.magicFollowingParams(objectPoint: ObservableProperty<Point>) {
    val params = FrameLayout.LayoutParams(
            wrapContent,
            wrapContent
    )
    layoutParams = params

    lifecycle.bind(objectPoint) {
        // Skips updates until the view has a View parent whose size can be measured.
        val parentView = parent as? View ?: return@bind
        // The point is copied so the shifts below do not change the observed value.
        val point = Point(it)
        // Centres the view over the point and lifts it by its height plus 24dp. For example, a
        // 200x100px view at point (500, 800) with dip(24) = 24 gives (400, 676).
        point.x -= width / 2
        point.y -= height + context.dip(24)

        // Near the right edge the view is anchored to END with a right margin instead of a left
        // one.
        if (point.x > parentView.width - width) {
            params.gravity = Gravity.END
            params.leftMargin = 0
            params.rightMargin = parentView.width - point.x - width
        } else {
            params.gravity = Gravity.START
            params.leftMargin = point.x
            params.rightMargin = 0
        }
        // The same choice is made vertically: 676 is not greater than 1920 - 100, so the view is
        // anchored to TOP with topMargin 676.
        if (point.y > parentView.height - height) {
            params.gravity = params.gravity or Gravity.BOTTOM
            params.topMargin = 0
            params.bottomMargin = parentView.height - point.y - height
        } else {
            params.gravity = params.gravity or Gravity.TOP
            params.topMargin = point.y
            params.bottomMargin = 0
        }

        // Layout is not requested while a layout pass is already running.
        if(!isInLayout) requestLayout()
    }
}

fun View.styleBack() {
    // Consumes taps so they don't reach the views underneath.
    setOnClickListener(object: View.OnClickListener {
        var lastTime: Long = 0
        override fun onClick(v: View?) {
            val newTime = System.currentTimeMillis()
            if(newTime - lastTime > 1000) {
                lastTime = newTime
            }
        }
    })
    // backStyle 0 uses a flat white background; any other value uses the rounded drawable. Both
    // get 2dp elevation and 8dp padding.
    when(OverlayLayouts.backStyle.value) {
        0 -> {
            backgroundColor = Color.WHITE
            elevationCompat = dip(2)
            setPadding(dip(8), dip(8), dip(8), dip(8))
        }
        else -> {
            backgroundResource = R.drawable.white_rounded_background
            elevationCompat = dip(2)
            setPadding(dip(8), dip(8), dip(8), dip(8))
        }
    }
}

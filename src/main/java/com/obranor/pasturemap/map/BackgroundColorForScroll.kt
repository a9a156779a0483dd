/*
 * Sets a linear layout's background color from a scroll amount and an optional pasture. A pasture
 * gives a fixed light grey, an app bar that cannot scroll gives a fixed grey, and otherwise the
 * color follows the scroll value.
 */
package com.obranor.pasturemap.map

import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Pasture
import com.lightningkite.kotlin.anko.animation.Interpolate
import org.jetbrains.anko.design._AppBarLayout
import org.jetbrains.anko._LinearLayout

class BackgroundColorForScroll(
    private val linearLayout: _LinearLayout,
    private val appBarLayout: _AppBarLayout
) : (Float, Pasture?) -> Unit {
    override fun invoke(scroll: Float, mode: Pasture?) {
        // The blend's start color is 0.25 × 255 = 63.75, truncated to 63 and shifted into the
        // alpha byte: 0x3F000000, black at about a quarter opacity.
        linearLayout.setBackgroundColor(
                when {
                    // A non-null pasture wins over everything else, so the scroll value is ignored
                    // while one is set.
                    mode != null -> linearLayout.resources.getColor(R.color.colorBackgroundLightGrey)
                    // A zero total scroll range means the app bar cannot scroll, so plain grey is
                    // used instead of a blend.
                    appBarLayout.totalScrollRange == 0 -> linearLayout.resources.getColor(R.color.colorBackgroundGrey)
                    else -> Interpolate.rgb(
                        ((0.25f.coerceIn(0f, 1f) * 255).toInt() shl 24) or 0,
                        scroll,
                        linearLayout.resources.getColor(R.color.colorBackgroundGrey)
                    )
                }
        )
    }
}

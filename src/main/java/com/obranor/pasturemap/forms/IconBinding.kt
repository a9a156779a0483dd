/*
 * Draws an infrastructure type's pin icon into an image view at a fixed size, colored through the
 * form's pin icon maker.
 */
package com.obranor.pasturemap.forms

import android.graphics.Color
import android.graphics.Point
import android.widget.ImageView
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Infrastructure
import org.jetbrains.anko.imageBitmap

internal class IconBinding(private val imageView: ImageView, private val vc: InfrastructureFormVC, private val size: Point) : ((String, Int) -> Unit) {
    override fun invoke(type: String, color: Int) {
        // Only the type "other" uses the chosen color; any other type uses its default color or
        // black, so the color argument does not affect it.
        val realColor = if (type == "other") color else Infrastructure.defaultColors.get(type) ?: Color.BLACK
        // A type with no drawable of its own falls back to the other icon.
        imageView.imageBitmap = vc.pinIconMaker.getResource(
                imageView.resources,
                realColor,
                Infrastructure.drawableResources.get(type) ?: R.drawable.ic_other,
                size
        )
    }
}

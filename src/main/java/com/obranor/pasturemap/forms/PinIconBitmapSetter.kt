/*
 * Renders a pin image for a chosen color and icon through the controller's pinIconMaker at a fixed
 * size, so the preview follows both values.
 */
package com.obranor.pasturemap.forms

import android.graphics.Point
import android.widget.ImageView
import org.jetbrains.anko.imageBitmap

internal class PinIconBitmapSetter(
    val imageView: ImageView,
    val vc: HerdFormVC,
    val size: Point
) : Function2<Int, Int, Unit> {
    override fun invoke(iconResValue: Int, colorValue: Int) {
        imageView.imageBitmap = vc.pinIconMaker.getResource(imageView.resources, colorValue, iconResValue, size)
    }
}

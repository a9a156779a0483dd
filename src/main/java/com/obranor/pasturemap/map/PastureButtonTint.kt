/*
 * Tints the image button with a multiply filter: the grey background colour when a pasture is
 * given, or white when it is null, which leaves the image's own colours unchanged.
 */
package com.obranor.pasturemap.map

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageButton
import com.lightningkite.kotlin.anko.getColorCompat
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Pasture

internal class PastureButtonTint(private val imageButton: ImageButton) : (Pasture?) -> Unit{
    override fun invoke(pasture: Pasture?) {
        if(pasture != null)
            imageButton.setColorFilter(imageButton.resources.getColorCompat(R.color.colorBackgroundGrey), PorterDuff.Mode.MULTIPLY)
        else
            imageButton.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
    }
}

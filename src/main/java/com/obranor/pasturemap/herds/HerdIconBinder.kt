/*
 * Binds a herd's icon into an image view, and hides the view when the herd is null.
 */
package com.obranor.pasturemap.herds

import android.graphics.Point
import android.view.View
import android.widget.ImageView
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Herd
import org.jetbrains.anko.imageBitmap

internal class HerdIconBinder(
        private val imageView: ImageView,
        private val vc: HerdVC
) : ((Herd?) -> Unit) {
    override fun invoke(herd: Herd?) {
        if (herd == null) {
            imageView.visibility = View.GONE
            return
        }

        // Dimension resources are pixel floats that toInt truncates; the icon is requested from
        // vc.icons as a square of this side, drawn with the given offset.
        val size = imageView.resources.getDimension(R.dimen.herd_icon_size).toInt()
        val offset = imageView.resources.getDimension(R.dimen.herd_icon_offset).toInt()
        imageView.imageBitmap = vc.icons.getHerd(imageView.context.resources, herd, Point(size, size), offset)
        imageView.visibility = View.VISIBLE
    }
}

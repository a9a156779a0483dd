/*
 * Shows a grazing record's icon: its first herd's icon if it has herds, else the inventory icon,
 * both square at the small herd icon size.
 */
package com.obranor.pasturemap.pastures

import android.graphics.Point
import android.widget.ImageView
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.GrazingRecord

class HerdIconBinder(private val imageView: ImageView, private val vc: PastureVC) :
    (GrazingRecord) -> Unit {

    override fun invoke(it: GrazingRecord) {
        // Dimension values are truncated to whole pixels, and the offset is only passed for herd
        // icons.
        val size = imageView.resources.getDimension(R.dimen.herd_icon_small_size).toInt()
        val offset = imageView.resources.getDimension(R.dimen.herd_icon_small_offset).toInt()
        imageView.setImageBitmap(
            if (it.herds.isNotEmpty())
                vc.icons.getHerd(
                    imageView.context.resources,
                    it.herds.first(),
                    Point(size, size),
                    offset
                )
            else
                vc.icons.getInventory(imageView.context.resources, Point(size, size))
        )
    }
}

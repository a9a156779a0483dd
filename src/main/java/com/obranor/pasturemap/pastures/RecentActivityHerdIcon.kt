/*
 * Sets a row's icon from the pasture screen's icon source. A record with herds shows only its
 * first herd's icon; one without herds shows the inventory icon.
 */
package com.obranor.pasturemap.pastures

import android.graphics.Point
import android.widget.ImageView
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.GrazingRecord

class RecentActivityHerdIcon(private val imageView: ImageView, private val vc: PastureVC) : Function1<GrazingRecord, Unit> {
    override fun invoke(grazingRecord: GrazingRecord) {
        // getDimension returns pixels as a float, and toInt truncates it, e.g. 31.7 becomes 31.
        // The result is used for both width and height.
        val herdWidthHeight = imageView.resources.getDimension(R.dimen.herd_icon_small_size).toInt()
        val herdIconLabelOffset = imageView.resources.getDimension(R.dimen.herd_icon_small_offset).toInt()
        imageView.setImageBitmap(
                if (grazingRecord.herds.isNotEmpty())
                    vc.icons.getHerd(imageView.context.resources, grazingRecord.herds.first(), Point(herdWidthHeight, herdWidthHeight), herdIconLabelOffset)
                else
                    vc.icons.getInventory(imageView.context.resources, Point(herdWidthHeight, herdWidthHeight))
        )
    }
}

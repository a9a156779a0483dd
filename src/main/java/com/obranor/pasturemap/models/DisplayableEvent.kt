/*
 * Sets out what an event needs in order to be listed and pinned: a date, a planned flag, a
 * location, text, an edit view controller and an icon. The default methods build the date label,
 * reuse displayAll for the herd-less and pasture-less views, and draw an accent-colored cow pin.
 */
package com.obranor.pasturemap.models

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import com.lightningkite.kotlin.anko.getColorCompat
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import java.util.Date

interface DisplayableEvent {

    val recordDate: Date?
    val planned: Boolean
    val location: LatLng?

    fun displayAll(resources: Resources): String
    fun displayDate(resources: Resources): String {
        val recordDate = this.recordDate
        // Planned wins over a real date, so a planned event that has a date still shows the
        // planned text; with neither, the label is empty.
        val dateString = when {
            this.planned -> resources.getString(R.string.planned)
            recordDate != null -> API.dateFormat.format(recordDate)
            else -> ""
        }
        return dateString
    }

    fun displayHerdless(resources: Resources) = displayAll(resources)
    fun displayPastureless(resources: Resources) = displayAll(resources)

    fun getEditVC(onComplete: (Boolean) -> Unit): ViewController

    fun getIcon(maker: PinIconMaker, resources: Resources, size: Point): Bitmap? {
        return maker.getResource(resources, resources.getColorCompat(R.color.colorAccent),
            R.drawable.ic_herd_cow, size
        )
    }
}

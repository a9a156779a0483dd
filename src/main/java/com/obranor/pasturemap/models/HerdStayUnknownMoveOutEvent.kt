/*
 * Presents a grazing stay whose move-out is not recorded as a single displayable event. The herds,
 * pasture and start event supply its text, icon, map location and date range. Planned status and
 * record date come from the start event, and editing goes to a SingleEvent built from the ranch,
 * pasture and start event.
 */
package com.obranor.pasturemap.models

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import com.obranor.pasturemap.ui.naturalDuration
import java.util.Date

data class HerdStayUnknownMoveOutEvent(
        var ranch: Ranch,
        var herds: List<Herd>,
        var startEvent: Event,
        var endDate: Date,
        var pasture: Pasture
) : DisplayableEvent {
    override fun toString(): String {
        return displayAll(PastureMapApplication.context.resources)
    }

    override fun getIcon(maker: PinIconMaker, resources: Resources, size: Point): Bitmap? {
        // With no herds there is nothing to draw, so no icon is returned instead of asking the
        // maker for an empty set.
        if (herds.isEmpty()) return null
        return maker.getHerds(resources, herds, size)
    }

    override fun displayAll(resources: Resources): String {
        // The duration runs from the start event's record date to endDate, and the current time is
        // used when the start has no record date.
        return resources.getString(
                if (startEvent.planned) R.string.x_will_graze_in_y_for_z else R.string.x_grazed_in_y_for_z,
                herds.joinToString { it.identification },
                pasture.identification,
                endDate.naturalDuration(startEvent.recordDate ?: Date())
        )
    }

    override fun displayPastureless(resources: Resources): String {
        return resources.getString(
                if (startEvent.planned) R.string.x_will_graze_for_y else R.string.x_grazed_for_y,
                herds.joinToString { it.identification },
                endDate.naturalDuration(startEvent.recordDate ?: Date())
        )
    }

    override fun displayDate(resources: Resources): String {
        // With no start date there is no range to show, so an empty string is returned.
        val start = startEvent.recordDate ?: return ""
        val end = endDate
        return API.dateFormat.format(start) + " - " + API.dateFormat.format(end)
    }

    override val location: LatLng? get() {
        // This is null when the pasture has no polygon.
        return pasture.polygon?.visualCenter
    }

    override val planned: Boolean get() = startEvent.planned

    override val recordDate: Date? get() = startEvent.recordDate

    override fun getEditVC(onComplete: (changed: Boolean) -> Unit): ViewController = SingleEvent(ranch, pasture, startEvent).getEditVC(onComplete)
}

/*
 * Joins a start event and an end event into one displayable herd stay in a pasture. Date, planned
 * state and herd list come from startEvent, and the end event adds only the end date. Editing
 * hands both events back as separate entries.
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
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.map.MultieventVC
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import com.obranor.pasturemap.ui.naturalDuration
import java.util.Date

data class HerdStayEvent(
    var ranch: Ranch,
    var herds: List<Herd>,
    var startEvent: Event,
    var endEvent: Event,
    var pasture: Pasture
) : DisplayableEvent {
    /**
     * Looks up each uuid in startEvent.herdUuids in TabsVC.liveHerds and drops any uuid with no
     * live match, so herds can be shorter than that uuid list.
     */
    constructor(ranch: Ranch, startEvent: Event, endEvent: Event, pasture: Pasture) : this(ranch, startEvent.herdUuids.mapNotNull { uuid -> TabsVC.liveHerds.firstOrNull { it.uuid == uuid } }, startEvent, endEvent, pasture)

    override fun toString(): String = displayAll(PastureMapApplication.context.resources)
    /**
     * An empty herd list yields no bitmap, so the maker is only called with at least one herd.
     */
    override fun getIcon(maker: PinIconMaker, resources: Resources, size: Point): Bitmap? = if (herds.isEmpty()) null else maker.getHerds(resources, herds, size)

    /**
     * The duration runs from the start date, or the current time when it is missing, to the end
     * date; with no end date the duration argument is an empty string.
     */
    override fun displayAll(resources: Resources): String {
        return resources.getString(
            if (startEvent.planned)
                R.string.x_will_graze_in_y_for_z
            else
                R.string.x_grazed_in_y_for_z,
            herds.joinToString { it.identification },
            pasture.identification,
            endEvent.recordDate?.let { it.naturalDuration(startEvent.recordDate ?: Date()) } ?: ""
        )
    }
    override fun displayPastureless(resources: Resources): String {
        return resources.getString(
            if (startEvent.planned)
                R.string.x_will_graze_for_y
            else
                R.string.x_grazed_for_y,
            herds.joinToString { it.identification },
            endEvent.recordDate?.let { it.naturalDuration(startEvent.recordDate ?: Date()) } ?: ""
        )
    }

    override val recordDate: Date? get() = startEvent.recordDate
    override val planned: Boolean get() = startEvent.planned
    override val location: LatLng? get() = pasture.polygon?.visualCenter
    /**
     * Returns an empty string unless both dates exist; a planned stay wraps the "start - end"
     * range in the planned_for string.
     */
    override fun displayDate(resources: Resources): String {
        val recordDate = startEvent.recordDate ?: return ""
        val end = endEvent.recordDate ?: return ""
        var result = "${API.dateFormat.format(recordDate)} - ${API.dateFormat.format(end)}"
        if (planned)
            result = resources.getString(R.string.planned_for, result)
        return result
    }
    /**
     * Splits the stay back into two SingleEvents sharing ranch and pasture, start first, and edits
     * them together in one MultieventVC.
     */
    override fun getEditVC(onComplete: (Boolean) -> Unit): ViewController = MultieventVC(listOf(
        SingleEvent(ranch, pasture, startEvent),
        SingleEvent(ranch, pasture, endEvent)
    ), onComplete)
}

/*
 * Joins one herd move into a single displayable event: the herds, the event and pasture they
 * leave, and the event and pasture they enter. Its date comes from the leaving event, while the
 * planned flag and map location come from the arrival side. Text chooses a future- or past-tense
 * string from toEvent.planned, and editing opens a move form on this object.
 */
package com.obranor.pasturemap.models

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.forms.MoveFormVC
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import java.util.Date

data class CompoundMoveEvent(
    var ranch: Ranch,
    var herds: List<Herd>,
    var fromEvent: Event,
    var toEvent: Event,
    var fromPasture: Pasture,
    var toPasture: Pasture
): DisplayableEvent {
    override val recordDate: Date?
        get() = fromEvent.recordDate

    override val planned: Boolean
        get() = toEvent.planned
    override val location: LatLng? get() = toPasture.polygon?.visualCenter

    /**
     * Formats through the application context's resources, so it needs no caller-supplied
     * Resources.
     */
    override fun toString(): String = with(PastureMapApplication.context.resources) {
        displayAll(this)
    }

    /**
     * Returns no icon when there are no herds to draw.
     */
    override fun getIcon(maker: PinIconMaker, resources: Resources, size: Point): Bitmap? = if(herds.isEmpty()) {
        null
    } else {
        maker.getHerds(resources, herds, size)
    }

    /**
     * Herd identifications are joined with the default comma separator into the first format
     * argument.
     */
    override fun displayAll(resources: Resources): String = resources.getString(
        if (toEvent.planned) R.string.x_will_move_from_y_to_z else R.string.x_moved_from_y_to_z,
        herds.joinToString { it.identification },
        fromPasture.fullPastureName(resources),
        toPasture.fullPastureName(resources)
    )

    override fun displayHerdless(resources: Resources): String = resources.getString(
        if (toEvent.planned) R.string.will_move_from_x_to_y else R.string.moved_from_x_to_y,
        fromPasture.fullPastureName(resources),
        toPasture.fullPastureName(resources)
    )

    override fun getEditVC(onComplete: (Boolean) -> Unit): ViewController {
        // Before the form opens, toEvent's internal notes are replaced by this one note, which
        // labels the edit as a historical herd move.
        InternalNote().apply {
            view = "CompoundMoveEvent"
            event = "Edit historical move of herd"
        }.also {
            toEvent.internalNotes.clear()
            toEvent.internalNotes.add(it)
        }
        return MoveFormVC(
            false,
            this,
            onComplete
        )
    }
}

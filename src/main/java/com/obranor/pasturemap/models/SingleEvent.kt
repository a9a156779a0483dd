/*
 * Wraps one Event together with its ranch, pasture and resolved herds so it can be shown as a
 * DisplayableEvent on the map and in lists. The herd list decides the pin icon. The record type
 * decides the wording of the three text forms and which edit form opens. The location and date
 * getters read the wrapped event on every access and fall back to pasture or task data when it
 * lacks its own. The secondary constructor builds the herd list from the event's herd UUIDs, so
 * TabsVC.liveHerds must already be loaded.
 */
package com.obranor.pasturemap.models

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import com.lightningkite.kotlin.anko.getColorCompat
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.forms.MoveInFormVC
import com.obranor.pasturemap.forms.MoveOutFormVC
import com.obranor.pasturemap.forms.PastureInventoryFormVC
import com.obranor.pasturemap.forms.PlannedMoveFormVC
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import java.util.Date

class SingleEvent(
    val ranch: Ranch,
    val pasture: Pasture,
    val herds: List<Herd>,
    val event: Event
) : DisplayableEvent {

    /**
     * Uses the application-wide context, so PastureMapApplication.context must be set before any
     * SingleEvent is printed.
     */
    override fun toString(): String = displayAll(PastureMapApplication.context.resources)

    /**
     * An event with no herds, such as an inventory or hay record, gets the accent-colored grazing
     * icon; otherwise the icon is drawn from the herds themselves.
     */
    override fun getIcon(maker: PinIconMaker, resources: Resources, size: Point): Bitmap =
        if (herds.isEmpty())
            maker.getResource(
                resources,
                resources.getColorCompat(R.color.colorAccent),
                R.drawable.ic_grazing_tab,
                size
            )
        else maker.getHerds(resources, herds, size)

    /**
     * Herd names are joined with joinToString's default ", ", so herds "A" and "B" render as "A,
     * B". RecordKeeping events have no wording and render as "?".
     */
    override fun displayAll(resources: Resources): String = event.recordType.let { type ->
        val pastureName = pasture.fullPastureName(resources)
        when (type) {
            Event.Type.PlannedMove -> resources.getString(R.string.x_will_move_into_y, herds.joinToString { it.identification }, pastureName)
            Event.Type.MoveIn -> resources.getString(R.string.x_moved_into_y, herds.joinToString { it.identification }, pastureName)
            Event.Type.MoveOut -> resources.getString(R.string.x_moved_out_of_y, herds.joinToString { it.identification }, pastureName)
            Event.Type.PastureInventory -> resources.getString(R.string.pasture_inventory, Event.Type.PastureInventory.display, pastureName)
            Event.Type.AddedHay -> resources.getString(R.string.added_hay_to, Event.Type.AddedHay.display, pastureName)
            Event.Type.RemovedHay -> resources.getString(R.string.removed_hay_from, Event.Type.RemovedHay.display, pastureName)
            Event.Type.RecordKeeping -> "?"
        }
    }

    /**
     * Same wording as displayAll without the pasture. Non-move types reduce to the type's display
     * label alone.
     */
    override fun displayPastureless(resources: Resources): String = event.recordType.let { type ->
        when (type) {
            Event.Type.PlannedMove -> resources.getString(R.string.x_will_move_in, herds.joinToString { it.identification })
            Event.Type.MoveIn -> resources.getString(R.string.x_moved_in, herds.joinToString { it.identification })
            Event.Type.MoveOut -> resources.getString(R.string.x_moved_out, herds.joinToString { it.identification })
            Event.Type.PastureInventory -> Event.Type.PastureInventory.display
            Event.Type.AddedHay -> Event.Type.AddedHay.display
            Event.Type.RemovedHay -> Event.Type.RemovedHay.display
            Event.Type.RecordKeeping -> "?"
        }
    }

    /**
     * Uses the pasture's identification rather than fullPastureName, which keeps the herd-centric
     * text short.
     */
    override fun displayHerdless(resources: Resources): String = event.recordType.let { type ->
        when (type) {
            Event.Type.PlannedMove -> resources.getString(R.string.will_move_into_x, pasture.identification)
            Event.Type.MoveIn -> resources.getString(R.string.moved_into_x, pasture.identification)
            Event.Type.MoveOut -> resources.getString(R.string.moved_out_of_x, pasture.identification)
            Event.Type.PastureInventory -> Event.Type.PastureInventory.display
            Event.Type.AddedHay -> Event.Type.AddedHay.display
            Event.Type.RemovedHay -> Event.Type.RemovedHay.display
            Event.Type.RecordKeeping -> "?"
        }
    }

    /**
     * The event's own point is used only when it lies inside the pasture. Otherwise the polygon's
     * visual center is used, which is null when the pasture has no polygon.
     */
    override val location: LatLng?
        get() = if (event.location != null && pasture.contains(event.location!!)) event.location
        else pasture.polygon?.visualCenter

    override val planned: Boolean
        get() = event.planned

    /**
     * A planned event is dated by when its task was created, falling back to recordDate when it
     * has no task details.
     */
    override val recordDate: Date?
        get() =
            if (event.planned)
                event.taskDetails?.datetimeCreated ?: event.recordDate
            else event.recordDate

    /**
     * Tags an InternalNote with the form and action, then picks the form by record type. Every
     * type other than the three move types, including hay and record-keeping events, opens the
     * pasture inventory form.
     */
    override fun getEditVC(onComplete: (Boolean) -> Unit): ViewController {
        val note = InternalNote()
        return when(event.recordType) {
            Event.Type.PlannedMove -> {
                note.view = "SingleEvent.PlannedMoveFormVC"
                note.event = "Edit planned move of herd"
                PlannedMoveFormVC(ranch, pasture, herds, event, note, onComplete = onComplete)
            }
            Event.Type.MoveIn -> {
                note.view = "SingleEvent.MoveInFormVC"
                note.event = "Edit move in of herd"
                MoveInFormVC(herds, false, ranch, pasture, event, note, {}, onComplete)
            }
            Event.Type.MoveOut -> {
                note.view = "SingleEvent.MoveOutFormVC"
                note.event = "Edit move out of herd"
                MoveOutFormVC(herds, ranch, pasture, event, note, onComplete)
            }
            else -> {
                note.view = "SingleEvent.PastureInventoryFormVC"
                note.event = "Edit pasture inventory"
                PastureInventoryFormVC(ranch, pasture, event, note, onComplete)
            }
        }
    }

    /**
     * UUIDs with no match in TabsVC.liveHerds are dropped without error, and the herds keep the
     * order of herdUuids.
     */
    constructor(ranch: Ranch, pasture: Pasture, e: Event) :
        this(ranch, pasture, e.herdUuids.mapNotNull { h -> TabsVC.liveHerds.find { it.uuid == h } }, e)
}

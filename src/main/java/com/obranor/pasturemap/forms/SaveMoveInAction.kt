/*
 * Copies the move-in inputs from the grazing card form into its move-in event, chooses the request
 * method and URL, marks the event for sync and adds it to a list owned by the caller.
 */
package com.obranor.pasturemap.forms

import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.HerdSnapshot
import com.obranor.pasturemap.util.EVENT_EVENT_CREATED
import com.obranor.pasturemap.util.EVENT_EVENT_EDITED
import com.obranor.pasturemap.util.forageFromDisplay
import java.util.Date

/**
 * Applies the form values and given herds to the move-in event and queues it for saving
 */
class SaveMoveInAction(private val vc: GrazingCardFormVC, private val eventsToSave: MutableList<Event>, private val givenHerdUuids: List<String>, private val newMoveInDate: Date) : () -> Unit {
    override fun invoke() {
        // An empty forage field gives null; otherwise the display text is converted using the
        // current unit setting.
        vc.moveInEvent.forage = vc.inForageObs.value?.let { it.forageFromDisplay(API.useMetric) }
        vc.moveInEvent.grazingTime = vc.inGrazingTimeObs.value
        vc.moveInEvent.notes = vc.inNotesObs.value
        vc.moveInEvent.location = vc.inLocationObs.value
        // An existing completion time is kept and only a missing one is set to now; nothing is set
        // when taskDetails is null.
        if (vc.moveInEvent.taskDetails?.datetimeCompleted == null) {
            vc.moveInEvent.taskDetails?.datetimeCompleted = Date()
        }

        // The snapshots are replaced by one per given uuid.
        vc.moveInEvent.herdSnapshots.clear()
        for (herd in givenHerdUuids) {
            vc.moveInEvent.herdSnapshots.add(HerdSnapshot().apply {
                this.herdUuid = herd
            })
        }

        // A dated event not already queued as a post is patched at its own URL; otherwise it is
        // posted to the collection URL, so an unsynced new event stays a post across saves.
        if (vc.moveInEvent.recordDate != null && vc.moveInEvent.method != "post") {
            vc.moveInEvent.method = "patch"
            vc.moveInEvent.url = "ranch/${vc.ranch.uuid}/season/${vc.ranch.currentSeasonUuid}/historypoint/${vc.moveInEvent.uuid}"
            PastureMapApplication.logEvent(EVENT_EVENT_EDITED(Event.Type.MoveIn))
        } else {
            vc.moveInEvent.method = "post"
            vc.moveInEvent.url = "ranch/${vc.ranch.uuid}/season/${vc.ranch.currentSeasonUuid}/historypoint"
            PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.MoveIn))
        }
        // The date is replaced only after the method choice, which tests whether a date was
        // already set.
        vc.moveInEvent.recordDate = newMoveInDate
        vc.moveInEvent.needsSync = true

        vc.moveInEvent.removePhotoIfNeeded(vc.inPhotoUriObs)
        vc.moveInEvent.savePhoto(vc.inPhotoUriObs)

        eventsToSave.add(vc.moveInEvent)
    }
}

/*
 * Splits some herds off an existing move-in into a new move-in event. Invoked with the herd uuids
 * to detach, it strips them from formVC.moveInEvent. It then builds a fresh event from the form's
 * in-side observables, givenHerdUuids and newMoveInDate, and queues both events in eventsToSave
 * for syncing.
 */
package com.obranor.pasturemap.forms

import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.HerdSnapshot
import com.obranor.pasturemap.util.EVENT_EVENT_CREATED
import com.obranor.pasturemap.util.forageFromDisplay
import java.util.Date

class ConfirmMoveInHerds(private val formVC: GrazingCardFormVC, private val eventsToSave: MutableList<Event>, private val givenHerdUuids: List<String>, private val newMoveInDate: Date) : (List<String>) -> Unit {
    override fun invoke(matchingHerdUuids: List<String>) {
        // The matching herds only leave the old event; the new event's herds come from
        // givenHerdUuids, not from this list.
        formVC.moveInEvent.takeOutHerds(matchingHerdUuids)
        val event = Event().apply {
            forage = formVC.inForageObs.value?.forageFromDisplay(API.useMetric)
            grazingTime = formVC.inGrazingTimeObs.value
            notes = formVC.inNotesObs.value
            location = formVC.inLocationObs.value
            val taskDetailsTmp = taskDetails
            // An existing taskDetails with no completion time is stamped with now; a null
            // taskDetails stays null because the safe call skips it.
            if (taskDetailsTmp == null || taskDetailsTmp.datetimeCompleted == null) {
                taskDetails?.datetimeCompleted = Date()
            }
            herdUuids.clear()
            herdUuids.addAll(givenHerdUuids)
            // Each snapshot carries only its herdUuid.
            for (uuid in givenHerdUuids) {
                val snapshot = HerdSnapshot().apply {
                    herdUuid = uuid
                }
                herdSnapshots.add(snapshot)
            }
            recordType = Event.Type.MoveIn
            recordDate = newMoveInDate
            paddockUuid = formVC.pasture.uuid
            needsSync = true
            method = "post"
            // A post to the season's historypoint collection creates a new record when synced.
            url = "ranch/${formVC.ranch.uuid}/season/${formVC.ranch.currentSeasonUuid}/historypoint"
            PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.MoveIn))

            removePhotoIfNeeded(formVC.inPhotoUriObs)
            savePhoto(formVC.inPhotoUriObs)
        }


        // Save the new event as well as formVC.moveInEvent, which has had its herds removed.
        eventsToSave.add(event)
        eventsToSave.add(formVC.moveInEvent)
    }
}

/*
 * Splits herds off an existing move-out, mirroring the move-in flow. It removes the matching herds
 * from formVC.moveOutEvent, which must be non-null or the !! throws. It then builds a new move-out
 * event from the out-side form values, the given herds and newMoveOutDate, and queues both events.
 */
package com.obranor.pasturemap.forms

import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.HerdSnapshot
import com.obranor.pasturemap.util.EVENT_EVENT_CREATED
import com.obranor.pasturemap.util.forageFromDisplay
import java.util.Date

class ConfirmMoveOutHerds(private val formVC: GrazingCardFormVC, private val eventsToSave: MutableList<Event>, private val givenHerdUuids: List<String>, private val newMoveOutDate: Date) : (List<String>) -> Unit {

    override fun invoke(matchingHerdUuids: List<String>) {
        formVC.moveOutEvent!!.takeOutHerds(matchingHerdUuids)
        val event = Event().apply {
            forage = formVC.outForageObs.value?.forageFromDisplay(API.useMetric)
            percentUtilization = formVC.outPercentUtilizationObs.value
            estimatedRecoveryTime = formVC.outEstimatedRecoveryTimeObs.value
            // Notes fall back to an empty string here, whereas the move-in flow can leave them
            // null.
            notes = formVC.outNotesObs.value ?: ""
            location = formVC.outLocationObs.value
            // Move-out events always carry no task details.
            taskDetails = null

            herdUuids.clear()
            herdUuids.addAll(givenHerdUuids)
            // One snapshot per given herd, holding only its herdUuid.
            for (uuid in givenHerdUuids) {
                val snapshot = HerdSnapshot().apply {
                    herdUuid = uuid
                }
                herdSnapshots.add(snapshot)
            }
            recordType = Event.Type.MoveOut
            recordDate = newMoveOutDate
            paddockUuid = formVC.pasture.uuid
            needsSync = true
            method = "post"
            // A post to the collection url, so a new record is created on sync.
            url = "ranch/${formVC.ranch.uuid}/season/${formVC.ranch.currentSeasonUuid}/historypoint"
            PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.MoveOut))

            removePhotoIfNeeded(formVC.outPhotoUriObs)
            savePhoto(formVC.outPhotoUriObs)
        }

        // Save the new event as well as formVC.moveOutEvent, which has had its herds removed.
        eventsToSave.add(event)
        eventsToSave.add(formVC.moveOutEvent!!)
    }
}

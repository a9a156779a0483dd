/*
 * Edits formVC.moveOutEvent in place instead of splitting it, copying the out-side form values
 * onto it. Its herd snapshots are replaced with one per given herd, and it chooses between
 * patching an already-created record and posting a new one. Finally it sets newMoveOutDate and
 * queues the event.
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

class UpdateMoveOutEvent(private val formVC: GrazingCardFormVC, private val eventsToSave: MutableList<Event>, private val givenHerdUuids: List<String>, private val newMoveOutDate: Date) : () -> Unit {

    override fun invoke() {
        val outEvent = formVC.moveOutEvent!!
        outEvent.apply {
            forage = formVC.outForageObs.value?.forageFromDisplay(API.useMetric)
            percentUtilization = formVC.outPercentUtilizationObs.value
            estimatedRecoveryTime = formVC.outEstimatedRecoveryTimeObs.value
            notes = formVC.outNotesObs.value ?: ""
            location = formVC.outLocationObs.value
            taskDetails = null
            // Old snapshots are dropped so the list matches givenHerdUuids exactly.
            herdSnapshots.clear()
            for (uuid in givenHerdUuids) {
                val snapshot = HerdSnapshot().apply {
                    herdUuid = uuid
                }
                herdSnapshots.add(snapshot)
            }
            // A dated event whose method isn't post is patched at its own uuid. An undated one, or
            // one still waiting to be posted, is posted to the collection again. This test must
            // read recordDate before the line below overwrites it, or every event would count as
            // dated.
            if (recordDate != null && method != "post") {
                method = "patch"
                url = "ranch/${formVC.ranch.uuid}/season/${formVC.ranch.currentSeasonUuid}/historypoint/$uuid"
                PastureMapApplication.logEvent(EVENT_EVENT_EDITED(Event.Type.MoveOut))
            }
            else {
                method = "post"
                url = "ranch/${formVC.ranch.uuid}/season/${formVC.ranch.currentSeasonUuid}/historypoint"
                PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.MoveOut))
            }
            recordDate = newMoveOutDate
            needsSync = true

            removePhotoIfNeeded(formVC.outPhotoUriObs)
            savePhoto(formVC.outPhotoUriObs)
        }

        // The edited event is queued once.
        eventsToSave.add(outEvent)
    }
}

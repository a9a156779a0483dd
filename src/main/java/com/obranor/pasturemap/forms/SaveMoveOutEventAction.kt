/*
 * Queues the form's move-out event for upload. Inside a Realm transaction it marks the event for a
 * patch or a post, links it to the pasture, saves its photo and stores it, then triggers
 * API.doPush. Nothing happens when there is no move-out event.
 */
package com.obranor.pasturemap.forms

import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.util.EVENT_EVENT_EDITED

internal class SaveMoveOutEventAction(private val vc: GrazingCardFormVC) : () -> Unit {
    override fun invoke() {
        vc.moveOutEvent?.run {
            PastureMapApplication.realm.executeTransaction { realm ->
                when {
                    // an event with a record date that is not waiting for a post gets patched
                    recordDate != null && method != "post" -> {
                        // Example: recordDate set and method "patch" gives a patch to the event's
                        // own URL; a set recordDate with method still "post" stays a post.
                        method = "patch"
                        url = "ranch/${vc.ranch.uuid}/season/${vc.ranch.currentSeasonUuid}/historypoint/$uuid"
                        PastureMapApplication.logEvent(EVENT_EVENT_EDITED(Event.Type.MoveOut))
                    }
                    // otherwise the event is posted as a new history point
                    else -> {
                        method = "post"
                        url = "ranch/${vc.ranch.uuid}/season/${vc.ranch.currentSeasonUuid}/historypoint"
                        PastureMapApplication.logEvent(EVENT_EVENT_EDITED(Event.Type.MoveOut))
                    }
                }
                paddockUuid = vc.pasture.uuid
                savePhoto(vc.outPhotoUriObs)
                realm.insertOrUpdate(this)
            }
            API.doPush()
        }
    }
}

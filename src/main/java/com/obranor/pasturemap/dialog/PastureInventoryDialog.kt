/*
 * Adds a VCActivity extension that offers a pasture-inventory entry in a selector and, when it is
 * picked, opens a full-screen dialog hosting a VCStack with PastureInventoryFormVC. The form's
 * success flag is forwarded to onComplete, and one InternalNote tagged with the form's view and
 * event is passed to it.
 */
package com.obranor.pasturemap.dialog

import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.forms.PastureInventoryFormVC
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.selector

fun VCActivity.addPastureInventoryDialog(
        ranch: Ranch,
        pasture: Pasture,
        onComplete: (success: Boolean) -> Unit
) {
    // When canSupportMoreRecords(1) returns true, the upgrade dialog is shown instead, and
    // onComplete is never called for this call.
    if (ranch.canSupportMoreRecords(1)) {
        upgradeRecordLimitDialog(ranch.config)
        return
    }

    val note = InternalNote().apply {
        view = "PastureInventoryFormVC"
        event = "Add pasture inventory"
    }

    // Each selector label is paired with a lambda that builds its dialog, so the stack is only
    // created once that entry is chosen.
    val pages = listOf(
            Event.Type.PastureInventory.display to {
                val stack = VCStack().apply {
                    // On completion, onEmptyListener runs first, then the success flag is passed
                    // to onComplete.
                    push(PastureInventoryFormVC(ranch, pasture, Event(), note) { success ->
                        onEmptyListener()
                        onComplete(success)
                    })
                }
                fullscreenViewControllerDialog(stack) {
                    width = matchParent
                }
            }
    )
    // The index i maps directly into pages, and a negative value is ignored, so no dialog opens.
    selector(null, pages.map { it.first }) { _, i ->
        if (i >= 0) pages[i].second()
    }
}

/*
 * Two VCActivity extensions open a fullscreen dialog holding a VCStack whose first screen is a
 * pasture picker that hides the herd's current pasture. moveDialog records an actual move. After a
 * pasture is picked, it pushes either a compound move-out/move-in form or a move-in-only form.
 * planMoveDialog pushes a planned-move form, but only for pastures without active subdivisions.
 * Both first run the record-limit check and return early if it triggers. On finish, both ask MapVC
 * to show the herds and switch to the map tab.
 */
package com.obranor.pasturemap.dialog

import com.lightningkite.kotlin.anko.activity
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.forms.MoveFormVC
import com.obranor.pasturemap.forms.MoveInFormVC
import com.obranor.pasturemap.forms.PlannedMoveFormVC
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.models.CompoundMoveEvent
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.pastures.SelectPastureVC
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import org.jetbrains.anko.matchParent

fun VCActivity.moveDialog(
    ranch: Ranch,
    herds: List<Herd>,
    viewControllerName: String,
    onComplete: (() -> Unit)? = null
) {
    // When canSupportMoreRecords(2) returns true, the upgrade dialog is shown and no move dialog
    // opens.
    if (ranch.canSupportMoreRecords(2)) {
        this.upgradeRecordLimitDialog(ranch.config)
        return
    }

    val note = InternalNote()
    note.view = viewControllerName
    val stack = VCStack()
    // The current pasture comes from the first herd only. It is null for an empty list or a herd
    // with no latest move-in.
    val currentPasture = herds.firstOrNull()?.getLatestMoveIn()?.second as Pasture?

    val instructions =
        resources.getString(
            R.string.instructions_select_a_pasture_to_move_to,
            herds.joinToString { it.identification })
    // When currentPasture is null, every pasture passes the filter.
    val filter = { pasture: Pasture -> pasture != currentPasture }
    // Runs the stack's empty listener before onComplete and the map requests.
    val onFinish = {
        stack.onEmptyListener.invoke()
        onComplete?.invoke()
        MapVC.requestMove(herds)
        TabsVC.requestMap()
    }

    // Example: herds A and B, where A was moved into pasture P and B has not moved out. This takes
    // the compound branch from P. If every herd has moved out, a move-in form is used instead.
    val onPastureSelected = { destinationPasture: Pasture ->
        //user has selected a new pasture to move to
        MapVC.instance?.selectedObs?.value = destinationPasture
        val allMovedOut = herds.all { it.hasMovedOut() }
        if (currentPasture != null && !allMovedOut) {
            //the herds are still in their current pasture, so record a move out along with the move in

            note.event = "Add subsequent move for herd"
            val event = Event()
            // The note rides on the move-out (from) event, while the move-in (to) event starts
            // empty.
            val noteEvent = Event().also { it.internalNotes.add(note) }
            val move = CompoundMoveEvent(
                ranch = ranch,
                herds = herds,
                toEvent = event,
                fromEvent = noteEvent,
                fromPasture = currentPasture,
                toPasture = destinationPasture
            )
            // The form reports whether the chosen date was in the future. The empty listener runs
            // first, then the snackbar is shown.
            stack.push(MoveFormVC(false, move) { isFutureDate ->
                stack.onEmptyListener.invoke()
                if (isFutureDate)
                    snackbar(R.string.error_future_date)
            })

        } else {
            // This branch is reached when there is no current pasture or all herds have moved out.
            // An empty herds list counts as all moved out, so it gets the grazing-gap label.
            note.event = if (allMovedOut) {
                "Add move in for herd after grazing gap"
            } else {
                "Add initial move in for herd"
            }
            stack.push(
                MoveInFormVC(
                    herds,
                    false,
                    ranch,
                    destinationPasture,
                    Event(),
                    note,
                    {}
                ) {
                    stack.onEmptyListener.invoke()
                }
            )


        }
    }

    // The picker's finish and selection callbacks drive everything pushed later onto this stack.
    stack.reset(
        SelectPastureVC(
            instructions,
            ranch,
            herds,
            filter,
            onFinish,
            onPastureSelected
        )
    )

    (activity as? VCActivity)?.fullscreenViewControllerDialog(stack) {
        width = matchParent
    }

}

/**
 * Plans a future move for a single herd, using the same picker flow as moveDialog.
 */
fun VCActivity.planMoveDialog(
    ranch: Ranch,
    herd: Herd,
    view: String
) {
    // This check passes 1 where moveDialog passes 2.
    if (ranch.canSupportMoreRecords(1)) {
        this.upgradeRecordLimitDialog(ranch.config)
        return
    }

    val stack = VCStack()
    val currentPasture = herd.getLatestMoveIn()?.second as Pasture?

    val instructions =
        resources.getString(
            R.string.instructions_select_a_pasture_to_plan_a_move_to,
            herd.identification
        )
    val herds = listOf(herd)
    val filter = { pasture: Pasture ->
        pasture != currentPasture
    }
    val onFinish = {
        stack.onEmptyListener.invoke()
        MapVC.requestPlannedMove(listOf(herd))
        TabsVC.requestMap()
    }

    // A pasture with active subdivisions is rejected. The picker stays open so a subdivision can
    // be chosen.
    val onPastureSelected = { destinationPasture: Pasture ->
        if (destinationPasture.hasActiveSubdivisions.not()) {
            // A fresh note is built on each accepted selection, unlike moveDialog, which shares
            // one note.
            val note = InternalNote()
            note.view = view
            note.event = "Add planned move for herd"
            stack.push(
                PlannedMoveFormVC(
                    ranch, destinationPasture,
                    listOf(herd), Event(), note
                ) {
                    stack.onEmptyListener.invoke()
                }
            )
        }  //make user select one subdivision when planning move
        else {
            snackbar(R.string.message_select_one_of_the_subdivisions)
        }
    }

    stack.reset(
        SelectPastureVC(
            instructions,
            ranch,
            herds,
            filter,
            onFinish,
            onPastureSelected
        )
    )

    (activity as? VCActivity)?.fullscreenViewControllerDialog(stack) {
        width = matchParent
    }

}

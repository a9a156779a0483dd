/*
 * Walks the user through moving herds, one at a time, into the subdivisions of a pasture. For each
 * herd the user picks a subdivision on the map, then confirms the move in a full-screen form. The
 * selected subdivision lives in subdivisionObs, which is shared by the map selection behavior, the
 * instruction text, the confirm button's visibility and doMove. Each herd is popped off
 * herdInPasturePairs when its form opens, and each confirmed move is added to herdMoves. After the
 * last herd is moved, save persists the split and all the moves together.
 */
package com.obranor.pasturemap.map.bottom

import android.view.View
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.colorizeIcon
import com.obranor.pasturemap.forms.MoveInFormVC
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior
import com.obranor.pasturemap.map.behaviors.RenderAndSelectSubdivisionsBehavior
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.HerdSnapshot
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.SubdivisionLines
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import com.obranor.pasturemap.util.moveHerdsToSubdivisions
import java.util.ArrayList
import java.util.Stack
import kotlin.collections.firstOrNull
import kotlin.collections.listOf
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding

/**
 * doMove pops from herdInPasturePairs, so this stack passed in by the caller is emptied as herds
 * are handled, last pushed first.
 */
class MoveHerdFromParentVC(
        /**
         * The ranch we are working under.
         */
        val ranch: Ranch,
        val pastureObs: MutableObservableProperty<Pasture?>,
        /**
         * The subdivisions in this pasture
         */
        val subdivisions: List<Pasture>,
        /**
         * The subdivision lines made.
         */
        private val lines: SubdivisionLines,
        /**
         * The herds, each with its current pasture, that need to be moved to subdivisions
         */
        internal val herdInPasturePairs: Stack<Pair<Herd, Pasture>>,
        /**
         * A callback that should be run when the view controller can be dismissed
         */
        val onComplete: () -> Unit

) : AnkoViewController(), MapBehaviorVC {

    /**
     * Assigned in init and exposed through MapBehaviorVC so the map can render the subdivisions
     * and report taps.
     */
    override val behavior: MultiMapBehavior

    /**
     * Gets one entry per move confirmed in MoveInFormVC: the event paired with the second element
     * of the popped herd pair. It is handed to moveHerdsToSubdivisions only in save.
     */
    private val herdMoves = ArrayList<Pair<Event, Pasture>>()

    // Get the parent pasture of the subdivisions, if it exists
    val parent = TabsVC.pasturesCurrent.firstOrNull { it.uuid == subdivisions.firstOrNull()?.parentPaddockUuid }
    /**
     * Holds the subdivision currently selected on the map, or null when none is selected. It is
     * set back to null between herds so the user must pick again.
     */
    private val subdivisionObs: StandardObservableProperty<Pasture?> = StandardObservableProperty(null)

    init {
        // Render the subdivisions and let the user select one
        val renderSubdivisionsBehavior = RenderAndSelectSubdivisionsBehavior(parent, subdivisions, subdivisionObs)

        behavior = MultiMapBehavior(renderSubdivisionsBehavior)
    }

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        frameLayout {
            instructionsTextView {
                // Re-runs whenever the selection changes. The empty check is needed because peek
                // on an empty java.util.Stack throws.
                lifecycle.bind(subdivisionObs) { maybeSubdivision ->
                    if (herdInPasturePairs.isEmpty()) return@bind

                    // Uses peek, not pop, because the herd stays on the stack until doMove takes
                    // it.
                    val herdName = herdInPasturePairs.peek().first.identification
                    text = if (maybeSubdivision == null) {
                        resources.getString(R.string.instructions_select_subdivision_to_move_to, herdName)
                    } else {
                        resources.getString(R.string.move_x_to_y, herdName, maybeSubdivision.identification)
                    }

                }
            }
            buttonStrip {
                imageButton {
                    colorizeIcon()
                    padding = dip(8)
                    backgroundResource = selectableItemBackgroundBorderlessResource
                    contentDescription = resources.getString(R.string.description_cancel)
                    onClickWithCooldown {
                        onComplete()
                    }
                    imageResource = R.drawable.ic_close
                }
                imageButton {
                    colorizeIcon()
                    padding = dip(8)
                    backgroundResource = selectableItemBackgroundBorderlessResource
                    contentDescription = resources.getString(R.string.description_confirm)

                    // The confirm button is hidden until a subdivision is selected, so doMove's
                    // own null check is only a second guard.
                    lifecycle.bind(subdivisionObs) { maybeSubdivision ->
                        visibility = if (maybeSubdivision != null) View.VISIBLE else View.GONE
                    }

                    onClickWithCooldown {
                        // ui.owner supplies the VCActivity receiver that doMove needs to open its
                        // dialog.
                        ui.owner.doMove()
                    }
                    imageResource = R.drawable.ic_check
                }
            }
        }
    }

    /**
     * Builds a MoveIn event for the top herd and the selected subdivision, then opens MoveInFormVC
     * in a full-screen dialog to confirm or cancel it. It does nothing if no herds remain or
     * nothing is selected.
     */
    internal fun VCActivity.doMove() {
        if (herdInPasturePairs.isEmpty() || subdivisionObs.value == null)
            return
        // The herd leaves the stack here, before the form's outcome is known.
        val (herd, subdivision) = herdInPasturePairs.pop()

        val note = InternalNote()
        note.view = "MoveHerdFromParentVC"
        note.event = "Move herd from parent pasture to subdivision when subdividing pasture"

        val event = Event()
        //First bit of things needed to send event
        event.recordType = Event.Type.MoveIn
        event.herdUuids.clear()
        event.herdUuids.add(herd.uuid)
        // The event targets the selected subdivision, not the pasture carried in the popped pair.
        event.paddockUuid = subdivisionObs.value?.uuid
        event.herdSnapshots.add(
            HerdSnapshot().apply {
                herdUuid = herd.uuid
            }
        )

        event.method = "post"
        // For ranch uuid R and season uuid S this gives "ranch/R/season/S/historypoint".
        event.url = "ranch/" + ranch.uuid + "/season/" + ranch.currentSeasonUuid + "/historypoint"
        event.needsSync = true

        // Holds the form inside the dialog. Calling onEmptyListener in either callback closes the
        // dialog.
        val stack = VCStack()
        // In onMove, if herds remain, the selection is cleared so the user picks a subdivision for
        // the next herd; otherwise save runs. onComplete (cancel) closes the dialog and ends the
        // whole flow through this controller's onComplete.
        val moveInFormVC = MoveInFormVC(
            herds = listOf(herd),
            movingHerdFromParent = true,
            ranch = ranch,
            pasture = subdivisionObs.value!!,
            event = event,
            internalNote = note,
            onMove = {
                herdMoves.add(event to subdivision)
                if (herdInPasturePairs.isNotEmpty()) {
                    // More herds remaining
                    subdivisionObs.value = null

                } else {
                    // Save
                    save()
                }
                stack.onEmptyListener()
            },
            onComplete = {
                stack.onEmptyListener()
                onComplete()
            }
        )
        stack.reset(moveInFormVC)
        fullscreenViewControllerDialog(stack) {
            width = matchParent
        }
    }

    /**
     * Calls retireSubdivisions on the parent before saving the new lines and subdivisions, then
     * applies every recorded herd move. It then resets the current pastures, updates the pasture,
     * herd and event render observables, pushes, and finally dismisses.
     */
    private fun save() {
        // With no parent nothing is saved and onComplete is not called.
        if (parent == null) return
        parent.retireSubdivisions()
        parent.saveLinesAndSubdivisions(lines, subdivisions)
        moveHerdsToSubdivisions(herdMoves)
        TabsVC.resetCurrentPastures()
        API.renderPasturesObs.update()
        API.renderHerdsObs.update()
        API.renderEventsObs.update()
        API.doPush()
        onComplete()
    }
}

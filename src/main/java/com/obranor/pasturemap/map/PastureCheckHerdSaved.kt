/*
 * Handles a herd form's save result by popping the dialog stack twice. It then either requests a
 * map move for the new herd or, when no pasture is active, shows a confirmation dialog whose
 * action adds a pasture.
 */
package com.obranor.pasturemap.map

import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.dialogs.confirmationDialog
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Herd
import org.jetbrains.anko.AnkoContext

internal class PastureCheckHerdSaved(private val dialogStack: VCStack, private val newHerd: Herd, private val ui: AnkoContext<VCActivity>, private val mapVc: MapVC) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Both pops run whatever the Boolean result is.
        dialogStack.pop()
        dialogStack.pop()
        // A single active pasture in TabsVC.pasturesCurrent is enough to request the move.
        if (TabsVC.pasturesCurrent.any { it.isActive }) {
            MapVC.requestMove(listOf(newHerd))
        } else {
            confirmationDialog(ui.owner,
                    title = R.string.pastures,
                    explanation = R.string.message_add_first_pasture,
                    action = MapVcNewPastureNestedAction(mapVc)
            )
        }
    }
}

/*
 * Runs after a herd is added: it pops the view stack, then asks the map to move the herd if any
 * pasture is active, or else prompts the user to add a first pasture.
 */
package com.obranor.pasturemap.map

import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.dialogs.confirmationDialog
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Herd
import org.jetbrains.anko.AnkoContext

internal class MapVcAddHerdConfirmation(
    private val stack: VCStack,
    private val herd: Herd,
    private val ui: AnkoContext<VCActivity>,
    private val mapVc: MapVC
) : (Boolean) -> Unit {

    /**
     * The Boolean argument is ignored, so the same path runs whatever value the caller passes.
     */
    override fun invoke(it: Boolean) {
        stack.pop()
        if (TabsVC.pasturesCurrent.any { pasture -> pasture.isActive })
            MapVC.requestMove(listOf(herd))
        else
            confirmationDialog(ui.owner,
                R.string.pastures,
                R.string.message_add_first_pasture,
                action = MapVcNewPastureAction(mapVc)
            )
    }
}

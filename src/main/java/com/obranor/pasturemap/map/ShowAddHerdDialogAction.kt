/*
 * Starts adding a herd from a map view. It builds a herd with a default name and seeds a fresh
 * VCStack. The stack starts on the herd form, or on a season start date form that leads to it when
 * the ranch has no date. The stack is shown in a full-width dialog.
 */
package com.obranor.pasturemap.map

import android.view.View
import com.lightningkite.kotlin.anko.activity
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.forms.HerdFormVC
import com.obranor.pasturemap.forms.SeasonStartDateFormVC
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import org.jetbrains.anko.AnkoContext

internal class ShowAddHerdDialogAction(private val view: View, private val mapVc: MapVC, private val ui: AnkoContext<VCActivity>) : () -> Unit {
    override fun invoke() {
        // Only active herds are counted: with 3 active live herds the new one is named "Herd 4".
        val newHerd = Herd(identification = "Herd " + (TabsVC.liveHerds.count { it.isActiveLogical() } + 1))
        val stack = VCStack()
        if (mapVc.ranch.seasonStartDate != null) {
            stack.reset(HerdFormVC(stack, mapVc.ranch, newHerd, MapVcAddHerdConfirmation(stack, newHerd, ui, mapVc)))
        } else {
            stack.reset(SeasonStartDateFormVC(stack, mapVc.ranch, OpenHerdFormAction(stack, stack, mapVc, newHerd, ui)))
        }
        (view.activity as? VCActivity)?.fullscreenViewControllerDialog(stack = stack, setup = FullscreenLayout)
    }
}

/*
 * Callback that resets the dialog stack to a herd form for the map's ranch and routes the form's
 * save result to PastureCheckHerdSaved.
 */
package com.obranor.pasturemap.map

import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.forms.HerdFormVC
import com.obranor.pasturemap.models.Herd
import org.jetbrains.anko.AnkoContext

internal class OpenHerdFormAction(private val dialogStack: VCStack, private val stack: VCStack, private val mapVc: MapVC, private val newHerd: Herd, private val ui: AnkoContext<VCActivity>) : () -> Unit {
    override fun invoke() {
        // The form navigates on stack while the save handler pops dialogStack;
        // ShowAddHerdDialogAction passes the same VCStack for both.
        dialogStack.reset(HerdFormVC(stack, mapVc.ranch, newHerd, PastureCheckHerdSaved(dialogStack, newHerd, ui, mapVc)))
    }
}

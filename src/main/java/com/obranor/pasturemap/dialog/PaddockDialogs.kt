/*
 * Opens the pasture details form in a full-screen dialog. The form is pushed onto a fresh VCStack,
 * and the dialog is stretched to full width.
 */
package com.obranor.pasturemap.dialog

import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.obranor.pasturemap.forms.PastureFormVC
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import org.jetbrains.anko.matchParent

fun VCActivity.openPaddockInfoEditor(
        ranch:Ranch,
        pasture:Pasture,
        pastureObs: MutableObservableProperty<Pasture?>
) {
    val stack = VCStack()
    // The callback passed to the form pops this same stack, so the form can take itself off the
    // stack it was pushed onto.
    stack.push(PastureFormVC(ranch, pasture, pastureObs, { stack.pop() }))
    fullscreenViewControllerDialog(stack) { width = matchParent }
}

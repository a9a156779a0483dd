package com.obranor.pasturemap.ui

import android.content.Intent
import android.view.WindowManager
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCDialogActivity
import com.obranor.pasturemap.R
import org.jetbrains.anko.alert
import org.jetbrains.anko.matchParent

/**
 * Shows the stack in a dialog activity as tall as the screen; setup can change the window's
 * layout (the callers widen it). The dialog closes when the stack empties, and a touch outside it
 * does not close it, so a form is not lost by a stray tap.
 */
fun VCActivity.fullscreenViewControllerDialog(stack: VCStack, setup: WindowManager.LayoutParams.() -> Unit = {}) {
    // The dialog activity looks up its stack by this id.
    val containerId = stack.hashCode()
    VCDialogActivity.containers[containerId] = VCDialogActivity.ContainerData(stack, {
        height = matchParent
        setup()
    }, {
        // The keyboard shrinks the dialog instead of covering the fields at its bottom.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    })
    val intent = Intent(this, VCDialogActivity::class.java)
    intent.putExtra("VCDialogActivity.containerId", containerId)
    intent.putExtra("VCDialogActivity.dismissOnTouchOutside", false)
    startActivity(intent)
}

/**
 * Asks before a deletion: Delete runs onConfirm; Cancel, back or a touch outside runs onCancel
 * (swiped rows use it to come back).
 */
fun VCActivity.confirmDelete(onCancel: () -> Unit = {}, onConfirm: () -> Unit) {
    alert(R.string.confirm_delete, R.string.delete) {
        positiveButton(R.string.delete) { onConfirm() }
        negativeButton(android.R.string.cancel) { onCancel() }
        builder.setOnCancelListener { onCancel() }
    }.show()
}

/**
 * Asks before the count subdivisions of the named pasture are retired; only the retire button runs
 * action.
 */
fun VCActivity.confirmRetireSubdivisions(count: Int, pastureName: String, action: () -> Unit) {
    alert(getString(R.string.confirm_retire_subdivisions, count, pastureName), getString(R.string.retire_subdivisions)) {
        positiveButton(R.string.retire_subdivisions) { action() }
        negativeButton(android.R.string.cancel) {}
    }.show()
}

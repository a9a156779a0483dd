// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.viewcontrollers.dialogs): a dialog
// with a title, a message, optional content and a row of buttons, shown as the only screen of a VCStack in a
// VCDialogActivity. Each button gets the stack; popping it closes the dialog.
package com.lightningkite.kotlin.anko.viewcontrollers.dialogs

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCDialogActivity
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class StandardDialog(
        val title: String?,
        val message: String?,
        val options: List<Pair<String, (VCStack) -> Unit>>,
        val canCancel: Boolean,
        val stack: VCStack,
        val content: (ViewGroup.(VCStack) -> View)? = null
) : AnkoViewController() {

    override fun createView(ui: AnkoContext<VCActivity>): View = ui.verticalLayout {
        val padding = dip(16)
        setPadding(padding, padding, padding, padding / 2)
        if (title != null) textView(title) {
            textSize = 20f
            setPadding(0, 0, 0, padding / 2)
        }
        if (!message.isNullOrEmpty()) textView(message) {
            textSize = 16f
            setPadding(0, 0, 0, padding / 2)
        }
        content?.invoke(this, stack)
        linearLayout {
            gravity = Gravity.END
            for ((label, action) in options) {
                button {
                    text = label
                    setOnClickListener { action(stack) }
                }
            }
        }
    }

    override fun onBackPressed(backAction: () -> Unit) {
        if (canCancel) backAction()
    }

    companion object {
        /** A button labelled [text] that closes the dialog, then runs [action]. */
        fun okButton(resources: Resources, text: Int = android.R.string.ok, action: () -> Unit = {}): Pair<String, (VCStack) -> Unit> =
                resources.getString(text) to { stack: VCStack ->
                    stack.pop()
                    action()
                }
    }
}

/** Shows a [StandardDialog]; [content] builds extra views inside it and returns the main one. */
fun Activity.standardDialog(
        title: String?,
        message: String?,
        options: List<Pair<String, (VCStack) -> Unit>> = listOf(StandardDialog.okButton(resources)),
        canCancel: Boolean = true,
        content: (ViewGroup.(VCStack) -> View)? = null
) {
    val stack = VCStack()
    stack.push(StandardDialog(title, message, options, canCancel, stack, content))
    val containerId = stack.hashCode()
    VCDialogActivity.containers[containerId] = VCDialogActivity.ContainerData(stack, { width = ViewGroup.LayoutParams.MATCH_PARENT }, {})
    startActivity(Intent(this, VCDialogActivity::class.java)
            .putExtra("VCDialogActivity.containerId", containerId)
            .putExtra("VCDialogActivity.dismissOnTouchOutside", canCancel))
}

fun Activity.standardDialog(
        title: Int?,
        message: Int?,
        options: List<Pair<String, (VCStack) -> Unit>> = listOf(StandardDialog.okButton(resources)),
        canCancel: Boolean = true,
        content: (ViewGroup.(VCStack) -> View)? = null
) = standardDialog(title?.let { getString(it) }, message?.let { getString(it) }, options, canCancel, content)

/** An information dialog with an OK button, which closes it and runs [onDone]. */
fun Activity.infoDialog(
        title: String?,
        message: String?,
        content: (ViewGroup.(VCStack) -> View)? = null,
        onDone: () -> Unit = {}
) = standardDialog(title, message, listOf(StandardDialog.okButton(resources, action = onDone)), true, content)

fun Activity.infoDialog(
        title: Int?,
        message: Int?,
        content: (ViewGroup.(VCStack) -> View)? = null,
        onDone: () -> Unit = {}
) = infoDialog(title?.let { getString(it) }, message?.let { getString(it) }, content, onDone)

/** Asks [explanation]; the confirm button runs [action], the cancel button [onCancel]. */
fun confirmationDialog(
        activity: Activity,
        title: String?,
        explanation: String,
        cancelable: Boolean = true,
        onCancel: () -> Unit = {},
        action: () -> Unit
) = confirmationDialog(activity, title, explanation, activity.getString(android.R.string.cancel),
        activity.getString(android.R.string.ok), cancelable, onCancel, action)

fun confirmationDialog(
        activity: Activity,
        title: Int?,
        explanation: Int,
        cancelText: Int = android.R.string.cancel,
        confirmText: Int = android.R.string.ok,
        cancelable: Boolean = true,
        onCancel: () -> Unit = {},
        action: () -> Unit
) = confirmationDialog(activity, title?.let { activity.getString(it) }, activity.getString(explanation),
        activity.getString(cancelText), activity.getString(confirmText), cancelable, onCancel, action)

private fun confirmationDialog(
        activity: Activity,
        title: String?,
        explanation: String,
        cancelText: String,
        confirmText: String,
        cancelable: Boolean,
        onCancel: () -> Unit,
        action: () -> Unit
) = activity.standardDialog(title, explanation, listOf(
        cancelText to { stack: VCStack ->
            stack.pop()
            onCancel()
        },
        confirmText to { stack: VCStack ->
            stack.pop()
            action()
        }
), cancelable)

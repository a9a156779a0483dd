// Stand-in for Anko's dialog helpers (Anko is not served by any registry): `alert` builds a platform
// AlertDialog from a message, a title and its buttons; `selector` shows a list and reports the chosen
// index.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AlertBuilder(val ctx: Context) {
    val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)

    fun positiveButton(text: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(text: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun neutralPressed(text: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNeutralButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun show(): AlertDialog = builder.show()
}

/** The negative button, labelled with the platform's "Cancel". */
fun AlertBuilder.cancelButton(onClicked: (dialog: DialogInterface) -> Unit) =
    negativeButton(android.R.string.cancel, onClicked)

fun Context.alert(message: CharSequence, title: CharSequence? = null, init: AlertBuilder.() -> Unit = {}): AlertBuilder =
    AlertBuilder(this).apply {
        builder.setMessage(message)
        if (title != null) builder.setTitle(title)
        init()
    }

fun Context.alert(message: Int, title: Int? = null, init: AlertBuilder.() -> Unit = {}): AlertBuilder =
    AlertBuilder(this).apply {
        builder.setMessage(message)
        if (title != null) builder.setTitle(title)
        init()
    }

/** Lists [items]; a tap closes the dialog and passes its index to [onClick]. */
fun Context.selector(
    title: CharSequence?,
    items: List<CharSequence>,
    onClick: (dialog: DialogInterface, index: Int) -> Unit
): AlertDialog = AlertDialog.Builder(this).apply {
    if (title != null) setTitle(title)
    setItems(items.toTypedArray()) { dialog, which -> onClick(dialog, which) }
}.show()

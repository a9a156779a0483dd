/*
 * Callback that shows an unsupported-operation snackbar on the owning activity when passed true
 * and does nothing when passed false; PastureInventoryClickListener hands it to the add-inventory
 * dialog.
 */
package com.obranor.pasturemap.pastures

import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import org.jetbrains.anko.AnkoContext

class UnsupportedOperationHandler(private val ui: AnkoContext<VCActivity>) : (Boolean) -> Unit {
    override fun invoke(certainlyHasOperation: Boolean) {
        if (certainlyHasOperation)
            ui.owner.snackbar(R.string.error_unsupported_operation)
    }
}

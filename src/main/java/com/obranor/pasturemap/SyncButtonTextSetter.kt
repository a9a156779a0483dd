/*
 * Sets the sync button's label from an integer state.
 */
package com.obranor.pasturemap

import android.widget.Button

import org.jetbrains.anko.textResource

internal class SyncButtonTextSetter(
        private val button: Button
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        // Only state 1 selects the syncing label; 0 and every other value fall back to the sync
        // label.
        button.textResource = if (state == 1) R.string.syncing else R.string.sync
    }
}
